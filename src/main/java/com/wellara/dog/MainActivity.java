/*
 * Shows full-screen dog zodiac texts and plays a random dog sound on a tap or a shake. onCreate
 * fills a Car with the texts, then builds ten outer pages in the outer ViewFlipper. Each page
 * holds an inner ViewFlipper with one section per subTitles row, and each section's body text
 * comes from a Car getter called by reflection. Horizontal flings move the outer flipper, and
 * vertical flings move the inner flipper of the current page. A touch-down and the accelerometer
 * listener both roll a number from 1 to 15 and hand it to generateRandomSound, which replaces the
 * shared MediaPlayer mp before it is started.
 */
package com.wellara.dog;

import android.app.Activity;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.lang.reflect.Method;
import java.util.Random;

public class MainActivity extends Activity implements GestureDetector.OnGestureListener{
    private ViewFlipper flipper;
    private GestureDetector detector;
    /**
     * This is the minimum distance in pixels, along either axis, between a fling's start and end
     * events before onFling flips a page; shorter drags change nothing.
     */
    static final int FLING_MIN_DISTANCE = 120;
    static final int FLING_MIN_VELOCITY = 200;
    /**
     * A single player is shared by touch, shake and lifecycle code. Each new sound releases the
     * previous player first, so at most one player holds native resources at a time.
     */
    MediaPlayer mp=null;
    private Random random = new Random();
    /**
     * Holds the last rolled number, which is in 1..15 after any roll; the starting value 1 matches
     * the dog1 player that onCreate creates.
     */
    int dicenumber=1;
    private SensorManager m_sensorManager;
    /**
     * Filled in onCreate before the pages are built. The pages copy its values into TextViews
     * once, so setter calls made later do not change what is shown.
     */
    Car car = new Car();
    /**
     * Each row pairs a section heading with the exact name of a no-argument Car getter. The row
     * order is the order of sections in every inner flipper, and a misspelled name makes onCreate
     * throw.
     */
    private String[][] subTitles = {
            { "Personality Traits of the Dog", "getEngineInfo" }
            , { "Dog Fortune in 2011", "getFortuneInfo" }
            , { "Dog Career in 2011", "getCareerInfo" }
            , { "Dog Wealth in 2011", "getWealthInfo" }
            , { "Dog Love in 2011", "getLoveInfo" }
            ,{"Dog Health in 2011","getHealthInfo"}
            ,{"Famous People born in Dog year","getSpeedInfo"}
    };

	//this is where we change song from
   void generateRandomSound(int dicenumber)
   {
   	   // Releasing before the switch frees the old player's native resources. Every branch below
   	   // assigns a new player, so the released one is not reused.
   	   if(mp!=null)
   		   mp.release();
   	// Numbers 1..15 map to raw sounds dog1..dog15; any other value, such as 0 or 16, falls back to
   	// dog10.
   	switch(dicenumber)
   	{	   
   	   case 1:
    	  mp = MediaPlayer.create(getBaseContext(), R.raw.dog1);
    	  break;
   	   case 2:
      		 mp = MediaPlayer.create(getBaseContext(), R.raw.dog2);
      	  break;
   	   case 3:
   		  mp = MediaPlayer.create(getBaseContext(), R.raw.dog3);
   	   break;
   	   case 4:
   		  mp = MediaPlayer.create(getBaseContext(), R.raw.dog4);
   	   break;
   	   case 5:
   		  mp = MediaPlayer.create(getBaseContext(), R.raw.dog5);
   	   break;
   	   case 6:
   		  mp = MediaPlayer.create(getBaseContext(), R.raw.dog6);
   	   break;
   	   case 7:
   		  mp = MediaPlayer.create(getBaseContext(), R.raw.dog7);
   	   break;
   	   case 8:
   		  mp = MediaPlayer.create(getBaseContext(), R.raw.dog8);
   	   break;
   	   case 9:
   		  mp = MediaPlayer.create(getBaseContext(), R.raw.dog9);
   	   break;
   	   case 10:
   		  mp = MediaPlayer.create(getBaseContext(), R.raw.dog10);
   	   break;
   	   case 11:
   		  mp = MediaPlayer.create(getBaseContext(), R.raw.dog11);
   	   break;
   		  
   	   case 12:
   		  mp = MediaPlayer.create(getBaseContext(), R.raw.dog12);
   	   break;
   	   case 13:
   		  mp = MediaPlayer.create(getBaseContext(), R.raw.dog13);
   	   break;
   	   case 14:
   		  mp = MediaPlayer.create(getBaseContext(), R.raw.dog14);
   	   break;
   	   case 15:
   		  mp = MediaPlayer.create(getBaseContext(), R.raw.dog15);
   	   break;
   	   default:
   		  mp = MediaPlayer.create(getBaseContext(), R.raw.dog10);
   	   	break;
   		
   	}

	
   }
    
  /**
   * Kept in a field so that onCreate, onResume and onPause register and unregister the same
   * instance.
   */
  private SensorListener m_sensorListener;
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise Android throws.
        // Together with the fullscreen flag, this hides both the title bar and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main);
    	
      // Look up the AdView as a resource and load a request.
        AdView adView = (AdView)this.findViewById(R.id.adView);
        adView.loadAd(new AdRequest());
    
        AdView adView1 = (AdView)this.findViewById(R.id.adView1);
        adView1.loadAd(new AdRequest());
 
        
        // All text is set before the page loop below, because that loop reads each getter only
        // once while building the views.
        car.setType("Dog");
        car.setEngineInfo("Keeping an eye on everything, you are alert and dependable. " +
        		"Compatible, compromising, loyal, and unprejudiced, dogs are there when you need them. " +
        		"While you are usually a friendly, affectionate and kind individual, you will fight to the end for a cause you believe in. " +
        		"You're a person of high intelligence, but don't express your thoughts and feelings to others. " +
        		"You will be an excellent secret agent, psychiatrist, or librarian.");
        car.setFortuneInfo("The Dog will benefit from good fortune this year due to the presence of a lucky star. " +
        		"Academically, they will achieve good results, in work, they receive the help and support from a nobility which in turn will lead to excellent work performance and opportunities for a pay rise. " +
        		"It can be said that the Dog will be successful at work due to their popularity and fortune. " +
        		"For businessmen, it is a good year for investments and you may wish to expand your business overseas. " +
        		"However, be wary of cheats who are out to cheat your money, take good care of your valuables to prevent theft. " +
        		"You will have good luck with the opposite sex this year, for couples with a matured relationship can start planning for marriage. " +
        		"Health is good but extra attention must be paid to food hygiene.");
        car.setCareerInfo("The Dog will have outstanding work performance this year, especially in management and leadership skills. " +
        		"This will impress your boss and subsequent promotion opportunities will follow. " +
        		"Therefore, you should ride on the good fortune during this period of time and strive forward. " +
        		"Interact more with your colleagues, communicate ideas and opinions to achieve a breakthrough in your work performance. " +
        		"For businessmen, this is a good opportunity to expand your market overseas.");
        car.setWealthInfo("The Dog will benefit from good fortune this year due to the presence of a lucky star. " +
        		"For work, they will receive assistance from a nobility and there will be alot of pay raise opportunities. " +
        		"Businessmen will also reap good profits. " +
        		"However, during this period of good fortune, they may encounter a loss of wealth. " +
        		"A large part of the wealth will be spent on their family or their property. " +
        		"There will be a high number of theft occurring this year as well. " +
        		"Pay extra attention to valuables when going out to prevent theft.");
        car.setLoveInfo("In the year of the Rabbit, the dog will have a fruitful love life. " +
        		"Couples with a matured relationship may wish to discuss about marriage to enter another stage of life. " +
        		"Singles have a good chance of meeting someone who they will develop good feelings for. " +
        		"Make sure to grab the opportunity and make a decision. " +
        		"Married couples will have a good relationship, but avoid going out alone with someone of the opposite sex to avoid troubles. " +
        		"Show more concern to the family to maintain the good relationship.");
        car.setHealthInfo("The overall health for the dog is good and there are no major health issues. " +
        		"However, pay more attention to the health status of the older family members, show them more care and concern. " +
        		"Due to the good fortune in your career, you will be engaged in more entertainment, fun and gatherings with friend and colleagues so you should pay more attention to your diet. " +
        		"Control the frequency of smoking and alcohol consumption to prevent any illness that may come with them." +
        		" Additionally, other than allocating time for rest and social activities, make time to do some exercise, it will benefit you physically and mentally.");
       car.setSpeedInfo("Steven Spielberg, Angela Bassett, Connie Chung, Andie MacDowell, Kevin Bacon, Chris O'Donnell, Andre Agassi, Tim Robbins and Bill Clinton.");
        
        // Creates an initial player so mp is non-null before any roll; the first call to
        // generateRandomSound releases it.
        mp = MediaPlayer.create(getBaseContext(), R.raw.dog1);
        // Gesture detection
        detector = new GestureDetector(this);
        flipper  = (ViewFlipper) findViewById(R.id.ViewFlipper01);
       
        // Builds ten outer pages, one per frame layout. Since i runs only from 0 to 9 and each
        // value has a case, the default branch is never taken by this loop.
        for(int i = 0; i < 10; i++){

            LinearLayout lay;
            switch (i){
            case 0:lay = (LinearLayout) getLayoutInflater().inflate(R.layout.frame, null);break;
            case 1:lay = (LinearLayout) getLayoutInflater().inflate(R.layout.frame1, null);break;
            case 2:lay = (LinearLayout) getLayoutInflater().inflate(R.layout.frame2, null);break;
            case 3:lay = (LinearLayout) getLayoutInflater().inflate(R.layout.frame3, null);break;
            case 4:lay = (LinearLayout) getLayoutInflater().inflate(R.layout.frame4, null);break;
            case 5:lay = (LinearLayout) getLayoutInflater().inflate(R.layout.frame5, null);break;
            case 6:lay = (LinearLayout) getLayoutInflater().inflate(R.layout.frame6, null);break;
            case 7:lay = (LinearLayout) getLayoutInflater().inflate(R.layout.frame7, null);break;
            case 8:lay = (LinearLayout) getLayoutInflater().inflate(R.layout.frame8, null);break;
            case 9:lay = (LinearLayout) getLayoutInflater().inflate(R.layout.frame9, null);break;

         
            default:
                lay = (LinearLayout) getLayoutInflater().inflate(R.layout.frame, null);

            }

            // Each outer page gets its own inner flipper. The tag lets onFling find the one on the
            // current page with findViewWithTag.
            ViewFlipper flipper2 = (ViewFlipper) getLayoutInflater().inflate(R.layout.flipper2, null);
            flipper2.setTag("flipper2");

            // Adds one section per subTitles row: the heading comes from s[0], and the body from
            // the Car getter named by s[1].
            for(String[] s: subTitles){

                LinearLayout l = (LinearLayout) getLayoutInflater().inflate(R.layout.content, null);
                TextView t = (TextView) l.findViewById(R.id.SubtitleLabel);
                t.setText(s[0]);
                flipper2.addView(l);

              
                String items;
                try {
                    // getMethod finds the public no-argument getter, and invoke accepts a null
                    // array as no arguments. Any lookup or call failure is rethrown unchecked and
                    // aborts onCreate.
                    Method m = car.getClass().getMethod(s[1]);
                    items = (String)m.invoke(car,(Object[])null);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }


                    // The body row goes inside section l below its heading, and only then receives
                    // the getter's text.
                    LinearLayout line = (LinearLayout) getLayoutInflater().inflate(R.layout.item, null);
                    l.addView(line);

                    TextView item_text = (TextView) line.findViewById(R.id.ContentItemText);
                    item_text.setText(items);
            }

            // The inner flipper is attached once all its sections exist, and then the finished
            // page joins the outer flipper.
            lay.addView(flipper2);

            flipper.addView(lay);
        }
       
        m_sensorListener = new SensorListener() {
            // Stores the force from the previous reading, starting at 0, so the test below can
            // compare consecutive readings.
            private float m_totalForcePrev;

            public void onSensorChanged(int sensor, float[] values) {
                if (sensor == SensorManager.SENSOR_ACCELEROMETER) {
                    float totalForce = 0.f;
                    // Computes the magnitude of acceleration in units of g: each axis is divided
                    // by Earth's gravity, squared, summed and square-rooted. For example, readings
                    // (0, 0, 9.81) give about 1.0, as for a device lying still.
                    totalForce = (float) Math.sqrt(
                                              ((float) Math.pow(values[SensorManager.DATA_X] / SensorManager.GRAVITY_EARTH, 2f)
                                                      + (float) Math.pow(values[SensorManager.DATA_Y] / SensorManager.GRAVITY_EARTH, 2f)
                                                      + (float) Math.pow(values[SensorManager.DATA_Z] / SensorManager.GRAVITY_EARTH, 2f)));

                    float totalForceThreshHold = 1.5f;
                   
                    // A roll happens only on the falling edge, when the previous reading was above
                    // 1.5 g and this one is below it. For example, readings 1.8 then 1.2 roll
                    // once, while a run of 1.8, 1.9, 1.7 rolls nothing until the force drops. This
                    // keeps a long shake from restarting the sound on every sensor event.
                    if (totalForce < totalForceThreshHold) {
                        if (m_totalForcePrev > totalForceThreshHold) // Check previous state - is this the first frame of the shake
                        {
                       // nextInt(15) yields 0..14, so the roll falls in 1..15 and always hits one
                       // of the numbered cases in generateRandomSound.
                       dicenumber = random.nextInt(15) + 1; // dice roll numbers
                       generateRandomSound(dicenumber);

      						// The player was just created by generateRandomSound, so this starts
      						// the new sound from its beginning.
      						if(!mp.isPlaying())
      							mp.start();

                        }
                    }
                    // Updated on every accelerometer reading, whether or not a roll happened, so
                    // the edge test always compares the current reading with the one just before
                    // it.
                    m_totalForcePrev = totalForce;
                }
            }

            public void onAccuracyChanged(int sensor, int accuracy){

            }

        };

        m_sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        // Registered here and again in onResume (a second registration of the same listener is
        // ignored); onPause unregisters it, so shakes play nothing while the activity is away.
        m_sensorManager.registerListener(m_sensorListener, SensorManager.SENSOR_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME);
        
                
   
    }

    @Override
    protected void onResume() {
        super.onResume();
        m_sensorManager.registerListener(m_sensorListener, SensorManager.SENSOR_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause() {
        // Unregistering before super.onPause stops shake callbacks while the activity is not in
        // front.
        m_sensorManager.unregisterListener(m_sensorListener);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Frees the last player's native resources.
        if(mp!=null)
            mp.release();
        super.onDestroy();
    }

    
    
    /* (non-Javadoc)
     * @see android.app.Activity#onTouchEvent(android.view.MotionEvent)
     */
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    int action = event.getAction();
    // Only ACTION_DOWN rolls, so every new touch plays a sound, including the touch that starts a
    // fling. ACTION_UP and all other actions do nothing here.
    switch (action)
	  {
	  	case MotionEvent.ACTION_DOWN://0
	    dicenumber=random.nextInt(15)+1;// dice roll numbers  
	generateRandomSound(dicenumber);
      if(!mp.isPlaying())
	      mp.start();
	      break;
	   case MotionEvent.ACTION_UP://1
		break;
		
	  } 
		
		// Every event, including the down that just rolled, still goes to the detector so it can
		// recognise flings and call onFling; the detector's result is returned.
		return detector.onTouchEvent(event);
  }
  
  /**
   * Returns false because a press alone is not handled here; the sound for a press is played in
   * onTouchEvent.
   */
  public boolean onDown(MotionEvent e) {
      return false;
  }
  
  /**
   * Checks horizontal movement first. A leftward drag of more than 120 px shows the next outer
   * page and a rightward one shows the previous page. Only if neither applies does an upward drag
   * show the next section of the current page, or a downward drag the previous one. For example, a
   * drag from (300,400) to (150,100) moves 150 px left and 300 px up, yet only the outer page
   * changes.
   */
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
          float velocityY) {
      // Looked up on the currently shown outer page, so vertical flings move only that page's
      // sections and each page keeps its own section position.
      ViewFlipper flipper2 = (ViewFlipper) flipper.getCurrentView()
      .findViewWithTag("flipper2");
      boolean result = false;
      if(e1.getX() - e2.getX() > FLING_MIN_DISTANCE){
          // Animations are set before each showNext or showPrevious because the slide direction
          // has to follow the fling direction.
          flipper.setInAnimation(AnimationUtils.loadAnimation(this,
                  R.anim.push_left_in));
          flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                  R.anim.push_left_out));           
          flipper.showNext();
          result = true;
      }else if(e1.getX() - e2.getX() < -FLING_MIN_DISTANCE){
          flipper.setInAnimation(AnimationUtils.loadAnimation(this,
                  R.anim.push_right_in));
          flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                  R.anim.push_right_out));           
          flipper.showPrevious();
          result = true;
      }else if(e1.getY() - e2.getY() > FLING_MIN_DISTANCE){
          flipper2.setInAnimation(AnimationUtils.loadAnimation(this,
                  R.anim.push_up_in));
          flipper2.setOutAnimation(AnimationUtils.loadAnimation(this,
                  R.anim.push_up_out));
          flipper2.showNext();
          result = true;
      }else if(e1.getY() - e2.getY() < -FLING_MIN_DISTANCE){
          flipper2.setInAnimation(AnimationUtils.loadAnimation(this,
                  R.anim.push_down_in));
          flipper2.setOutAnimation(AnimationUtils.loadAnimation(this,
                  R.anim.push_down_out));
          flipper2.showPrevious();
          result = true;
      }
      // Returns true only when a page changed; a drag of 120 px or less on both axes returns
      // false.
      return result;
  }
 


@Override
public void onLongPress(MotionEvent e) {
   
}

/**
 * Scrolls are not handled, so only completed flings change pages.
 */
public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
        float distanceY) {
    return false;
}



@Override
public void onShowPress(MotionEvent e) {
    
}


@Override
public boolean onSingleTapUp(MotionEvent e) {
    return false;
}
}
