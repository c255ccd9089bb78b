/*
 * Drives MainActivity under Robolectric with synthetic touch gestures and accelerometer readings.
 * The tests check the pages it builds, which page and subtitle a swipe selects, and which sound a
 * touch or shake starts. Before each test, startApp makes every media source preparable and
 * registers an accelerometer, then sets the activity up. The touch helper stores the gesture's
 * start time in downTime, which later events of the same gesture reuse. startOffset reads where a
 * flipper's in-animation begins, and assertPlaying checks that a new, started MediaPlayer holds
 * the sound chosen by the activity's dicenumber.
 */
package com.wellara.dog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected image resource for each page, in flipper order; its ten entries match the ten pages
     * the launch test requires.
     */
    private static final int[] DOGS = { R.drawable.dog1, R.drawable.dog2, R.drawable.dog3, R.drawable.dog4,
            R.drawable.dog5, R.drawable.dog6, R.drawable.dog7, R.drawable.dog8, R.drawable.dog9, R.drawable.dog10 };
    /**
     * Fifteen sounds; assertPlaying reads SOUNDS[dicenumber - 1], so any dicenumber outside 1 to
     * 15 fails with an index error.
     */
    private static final int[] SOUNDS = { R.raw.dog1, R.raw.dog2, R.raw.dog3, R.raw.dog4, R.raw.dog5,
            R.raw.dog6, R.raw.dog7, R.raw.dog8, R.raw.dog9, R.raw.dog10, R.raw.dog11, R.raw.dog12,
            R.raw.dog13, R.raw.dog14, R.raw.dog15 };

    private Sensor accelerometer;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ViewFlipper pages;
    /**
     * Set on each ACTION_DOWN and reused by the MOVE and UP events of the same gesture.
     */
    private long downTime;

    @Before
    public void startApp() {
        // The host's part: Robolectric's MediaPlayer prepares only sources it has media info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor is added before setup() so it already exists when the activity runs its
        // lifecycle and looks for an accelerometer.
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .addSensor(accelerometer);
        // setup() runs create, start and resume, so the views and listeners are ready when a test
        // begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        pages = activity.findViewById(R.id.ViewFlipper01);
    }

    @Test
    public void launchShowsTenPagesOfSevenSubtitles() {
        Window window = activity.getWindow();
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue(shadowOf(window).getFlag(WindowManager.LayoutParams.FLAG_FULLSCREEN));
        assertTrue(activity.findViewById(R.id.adView).isShown());
        assertTrue(activity.findViewById(R.id.adView1).isShown());
        Car car = activity.car;
        String[][] expected = {
                { "Personality Traits of the Dog", car.getEngineInfo() },
                { "Dog Fortune in 2011", car.getFortuneInfo() },
                { "Dog Career in 2011", car.getCareerInfo() },
                { "Dog Wealth in 2011", car.getWealthInfo() },
                { "Dog Love in 2011", car.getLoveInfo() },
                { "Dog Health in 2011", car.getHealthInfo() },
                { "Famous People born in Dog year", car.getSpeedInfo() } };
        assertEquals(10, pages.getChildCount());
        for (int i = 0; i < 10; i++) {
            View page = pages.getChildAt(i);
            ImageView dog = page.findViewById(R.id.ImageView01);
            // getCreatedFromResId links the shown drawable back to its resource id, so page i must
            // show DOGS[i].
            assertEquals(DOGS[i], shadowOf(dog.getDrawable()).getCreatedFromResId());
            ViewFlipper subtitles = page.findViewWithTag("flipper2");
            assertEquals(7, subtitles.getChildCount());
            for (int j = 0; j < 7; j++) {
                View subtitle = subtitles.getChildAt(j);
                assertEquals(expected[j][0], text(subtitle, R.id.SubtitleLabel));
                // Without this check, an empty Car string would still match an empty text view.
                assertFalse(expected[j][1].isEmpty());
                assertEquals(expected[j][1], text(subtitle, R.id.ContentItemText));
            }
        }
    }

    @Test
    public void horizontalSwipeTurnsThePageAndWrapsRound() {
        // A leftward swipe of 200 advances to the next page, and the new page slides in from +100,
        // one full parent width to the right.
        assertTrue(fling(-200, 0));
        assertEquals(1, pages.getDisplayedChild());
        assertEquals(100f, startOffset(pages.getInAnimation())[0], 0f);
        // Two rightward swipes go back from page 1 to page 0, then wrap round to page 9.
        assertTrue(fling(200, 0));
        assertTrue(fling(200, 0));
        assertEquals(9, pages.getDisplayedChild());
        assertEquals(-100f, startOffset(pages.getInAnimation())[0], 0f);
        // A leftward swipe on the last page wraps round to page 0.
        assertTrue(fling(-200, 0));
        assertEquals(0, pages.getDisplayedChild());
    }

    @Test
    public void verticalSwipeTurnsTheSubtitleOfTheCurrentPage() {
        fling(-200, 0);
        ViewFlipper subtitles = pages.getCurrentView().findViewWithTag("flipper2");
        // An upward swipe advances the subtitle, which enters from +100 on the y axis.
        assertTrue(fling(0, -200));
        assertEquals(1, subtitles.getDisplayedChild());
        assertEquals(100f, startOffset(subtitles.getInAnimation())[1], 0f);
        // Two downward swipes go from subtitle 1 to 0, then wrap to the last of seven, index 6.
        assertTrue(fling(0, 200));
        assertTrue(fling(0, 200));
        assertEquals(6, subtitles.getDisplayedChild());
        assertEquals(-100f, startOffset(subtitles.getInAnimation())[1], 0f);
        // Only the subtitle flipper of the shown page moves; page 0 keeps its first subtitle.
        assertEquals(0, ((ViewFlipper) pages.getChildAt(0).findViewWithTag("flipper2")).getDisplayedChild());
        assertEquals(1, pages.getDisplayedChild());

        // Horizontal distance is tested first: a diagonal swipe turns the page only.
        assertTrue(fling(-200, -200));
        assertEquals(2, pages.getDisplayedChild());
        assertEquals(6, subtitles.getDisplayedChild());
    }

    @Test
    public void touchPlaysADogSound() {
        MediaPlayer first = activity.mp;
        touch(MotionEvent.ACTION_DOWN, 300, 300);
        assertPlaying(first);
        // The previous player reaches END, so it is released rather than left prepared.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void shakePlaysADogSound() {
        MediaPlayer first = activity.mp;
        shake(1.0f, 2.1f, 1.2f);
        assertPlaying(first);

        // Shakes play nothing while the activity is paused, and play again once it resumes.
        MediaPlayer played = activity.mp;
        // Paused and resumed through the controller, so the activity's own onPause and onResume
        // run.
        controller.pause();
        shake(2.1f, 1.2f);
        assertSame(played, activity.mp);
        controller.resume();
        shake(2.1f, 1.2f);
        assertPlaying(played);
    }

    @Test
    public void flingOf120PixelsOrLessMovesNothing() {
        // A distance of 120 on either axis is not handled, but 121 is, so a swipe must exceed 120
        // pixels.
        assertFalse(fling(-120, 0));
        assertFalse(fling(120, -120));
        assertEquals(0, pages.getDisplayedChild());
        assertEquals(0, ((ViewFlipper) pages.getCurrentView().findViewWithTag("flipper2")).getDisplayedChild());
        assertTrue(fling(0, 121));
    }

    @Test
    public void shakePlaysOnceOnFallingBackBelowThreshold() {
        MediaPlayer first = activity.mp;
        // The peak of 1.4 g never crosses the threshold, so no new player is made.
        shake(1.0f, 1.4f, 1.0f);
        assertSame(first, activity.mp);
        // Readings above the threshold do not play while they last.
        shake(1.6f, 2.0f, 2.5f);
        assertSame(first, activity.mp);
        // Falling back to 1.2 g after being above plays exactly once.
        shake(1.2f);
        assertPlaying(first);
        MediaPlayer played = activity.mp;
        // A new player needs another crossing, and 1.3 g after 1.0 g never crosses.
        shake(1.0f, 1.3f);
        assertSame(played, activity.mp);
    }

    private void assertPlaying(MediaPlayer before) {
        assertNotSame(before, activity.mp);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mp).getState());
        assertEquals(SOUNDS[activity.dicenumber - 1], shadowOf(activity.mp).getSourceResId());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Where an in-animation starts its slide, in a 100 by 100 parent. */
    private static float[] startOffset(Animation animation) {
        // Arguments are width, height, parent width and parent height, so relative offsets come
        // out in pixels of 100.
        animation.initialize(100, 100, 100, 100);
        animation.setStartTime(0);
        Transformation transformation = new Transformation();
        // At the start time, the interpolated progress is 0, so the matrix holds the translation
        // the slide starts from.
        animation.getTransformation(0, transformation);
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        return new float[] { values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y] };
    }

    /** Swipes by (dx, dy) pixels from (300, 400); returns whether the swipe was handled. */
    private boolean fling(float dx, float dy) {
        touch(MotionEvent.ACTION_DOWN, 300, 400);
        // The halfway MOVE gives the gesture detector a motion between down and up, from which it
        // measures distance and velocity.
        touch(MotionEvent.ACTION_MOVE, 300 + dx / 2, 400 + dy / 2);
        return touch(MotionEvent.ACTION_UP, 300 + dx, 400 + dy);
    }

    private boolean touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        // All events of one gesture share downTime, and each gets the current time as its event
        // time; meta state is 0.
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        boolean handled = activity.dispatchTouchEvent(event);
        event.recycle();
        // Sleeping advances the clock by 10 ms, so each event is later than the last and the fling
        // has a non-zero duration.
        SystemClock.sleep(10);
        return handled;
    }

    /** Sends accelerometer readings of the given forces, in units of gravity, along one axis. */
    private void shake(float... forces) {
        for (float force : forces) {
            // The force is sent on the z axis only, so the reading's magnitude in units of gravity
            // equals the given force.
            shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accelerometer,
                            new float[] { 0f, 0f, force * SensorManager.GRAVITY_EARTH }).build());
        }
    }
}
