// Stand-in for the device's GL screen under Robolectric, which has no EGL: 800 x 480 at 60
// frames a second, where every shader compiles and links.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Gdx;
import java.nio.IntBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        Gdx.gl = Gdx.gl20 = new AndroidGL20() {
            @Override
            public void glGetShaderiv(int shader, int pname, IntBuffer params) {
                params.put(0, 1);
            }

            @Override
            public void glGetProgramiv(int program, int pname, IntBuffer params) {
                params.put(0, pname == GL_LINK_STATUS ? 1 : 0);
            }
        };
        return true;
    }

    @Implementation
    public boolean supportsExtension(String extension) {
        return false;
    }

    @Implementation
    public int getWidth() {
        return 800;
    }

    @Implementation
    public int getHeight() {
        return 480;
    }

    /**
     * Fixed here, unlike the real class, which measures frame time.
     */
    @Implementation
    public float getDeltaTime() {
        return 1 / 60f;
    }
}
