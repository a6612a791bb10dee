/*
 * Runs a small platformer drawn only with filled shapes and default-font text: screen 1 shows five
 * level boxes, screen 2 runs a red square over ground with a pit, and screen 3 shows a game-over
 * message. Touch and back-key handlers change the shared screen field through show, which also
 * reports every change to the tracker. render advances the jump physics for screen 2 and then
 * draws whatever the current screen needs. openLevels grows when a level is finished inside render
 * or when onVideoCompleted is called from outside, and it limits which boxes respond to touch.
 */
package com.boontaran.games.superplatformer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.boontaran.games.superplatformer.tracker.GameTracker;

/** Screen 1 lists the levels, screen 2 plays one (touch to jump over the pit), 3 is game over. */
public class SuperPlatformer extends ApplicationAdapter {

    private static final float GROUND = 100;

    private final GameTracker tracker;
    private ShapeRenderer shapes;
    private SpriteBatch batch;
    private BitmapFont font;
    private int screen, level, openLevels = 1;
    private float heroX, heroY, speedY;

    public SuperPlatformer(GameTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void create() {
        shapes = new ShapeRenderer();
        batch = new SpriteBatch();
        font = new BitmapFont();
        font.setColor(Color.BLACK);
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean touchDown(int x, int y, int pointer, int button) {
                // Integer division maps the touch to a 1-based box, e.g. x=80 on an 800-wide
                // screen gives 400/800=0, so box 1, and x=400 gives box 3.
                int box = x * 5 / Gdx.graphics.getWidth() + 1;
                // The band is symmetric about the middle, so it matches the drawn boxes even
                // though touch y counts from the top.
                if (screen == 1 && box <= openLevels && Math.abs(y - Gdx.graphics.getHeight() / 2) < 50) {
                    level = box;
                    heroX = speedY = 0;
                    heroY = GROUND;
                    show(2);
                } else if (screen == 2 && heroY == GROUND) {
                    speedY = 600;
                } else if (screen == 3) {
                    // A touch on game over only reports the event; unlocking comes through
                    // onVideoCompleted.
                    tracker.trackEvent(107);
                }
                return true;
            }

            @Override
            public boolean keyDown(int keycode) {
                if (keycode != Input.Keys.BACK) return false;
                // Back on the level list reports an event instead of navigating; on any other
                // screen it returns to the list.
                if (screen == 1) tracker.trackEvent(105);
                else show(1);
                return true;
            }
        });
        show(1);
    }

    private void show(int screen) {
        this.screen = screen;
        tracker.trackScreen(screen);
    }

    public void onVideoCompleted() {
        // Unlocks the level after the one just played, e.g. level 1 makes openLevels at least 2,
        // and never lowers it.
        openLevels = Math.max(openLevels, level + 1);
        show(1);
    }

    @Override
    public void render() {
        float w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight(), delta = Gdx.graphics.getDeltaTime();
        // For w=800 and level 1, pitX is 800*4/10=320 and pitEnd is 320+40+10=370, so later levels
        // have wider pits placed further right.
        float pitX = w * (3 + level) / 10, pitEnd = pitX + 40 + 10 * level;
        if (screen == 2) {
            speedY -= 1500 * delta;
            float y = heroY + speedY * delta, feet = heroX + 15;
            // Sideways motion and landing happen only at or above ground; once below it over the
            // pit, the hero drops straight down and can no longer land.
            if (heroY >= GROUND) {
                heroX += 200 * delta;
                // feet is the centre of the 30-wide square, so it lands unless that centre is over
                // the pit span.
                if (y <= GROUND && (feet < pitX || feet > pitEnd)) {
                    y = GROUND;
                    speedY = 0;
                }
            }
            heroY = y;
            // Falling below the screen is checked first, so a fall always ends in game over.
            if (heroY < 0) {
                show(3);
            } else if (heroX >= w - 30) {
                openLevels = Math.max(openLevels, level + 1);
                tracker.trackEvent(106);
                show(1);
            }
        }
        Gdx.gl.glClearColor(0.5f, 0.8f, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        for (int i = 0; screen == 1 && i < 5; i++) {
            shapes.setColor(i < openLevels ? Color.GREEN : Color.GRAY);
            // Box i spans the same fifth of the width that the touch handler maps to box i+1.
            shapes.rect(i * w / 5 + 10, h / 2 - 50, w / 5 - 20, 100);
        }
        if (screen == 2) {
            shapes.setColor(Color.BROWN);
            shapes.rect(0, 0, pitX, GROUND);
            shapes.rect(pitEnd, 0, w - pitEnd, GROUND);
            shapes.setColor(Color.RED);
            shapes.rect(heroX, heroY, 30, 30);
        }
        shapes.end();
        batch.begin();
        for (int i = 0; screen == 1 && i < 5; i++) font.draw(batch, "Level " + (i + 1), i * w / 5 + 20, h / 2 + 5);
        if (screen == 3) font.draw(batch, "Game over: touch to watch a video that unlocks the next level", 20, h / 2);
        batch.end();
    }
}
