/*
 * A single activity works as a picture and theme-song player. It swaps whole layouts with
 * setContentView instead of starting other activities, and one shared MediaPlayer field holds
 * whichever theme is current. Each playX method shows one character's layout and replaces the
 * player with that character's song. The matching pics method then shows a random picture in that
 * layout and restarts the song if it has stopped. The pics methods read the player without a null
 * check, so a play method must have run first; going home stops the song, and back or leaving the
 * app finishes the activity.
 */
package kids.games.forfree;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    /**
     * Shared by every handler. It is null until the first play method runs. After gethomepage or
     * onBackPressed it stays assigned but stopped, which the pics methods detect through
     * isPlaying.
     */
    MediaPlayer mplayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app opens on this home layout, and gethomepage and onBackPressed return to the same
        // layout id.
        setContentView(R.layout.second_activity);
        if(mplayer!=null) { mplayer.stop(); }
        // Fullscreen hides the status bar while this activity is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The cutout field and its constant exist only from API 28, so older devices skip this.
        // Short-edges mode lets the fullscreen layout extend into a notch on the short edges of
        // the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /**
     * Each playX method follows the same order: swap to the character's layout, free the previous
     * player, then create and start the character's song. The View argument is unused; it gives
     * the method the public void (View) signature that a layout click attribute needs.
     */
    public void playshinchan(View view)
    {
        // Swapping the layout first means the matching pics method can later find its image view
        // in the current content view.
        setContentView(R.layout.shinchan_activity);
        // The old player must be stopped and released before the field is overwritten. After
        // reassignment nothing else holds it, and it could no longer be stopped or released.
        if(mplayer!=null) { mplayer.stop(); mplayer.release(); }
        // create returns a player that is already prepared, so start can follow directly with no
        // prepare call.
        mplayer= MediaPlayer.create(this,R.raw.shinchan);
        mplayer.start();
    }

    /**
     * Same steps as playshinchan; only the layout and raw sound differ, and the same holds for
     * every playX method below.
     */
    public void playmotupatlu(View view)
    {
        setContentView(R.layout.motupatlu_activity);
        if(mplayer!=null) { mplayer.stop(); mplayer.release(); }
        mplayer= MediaPlayer.create(this,R.raw.motupatlu);
        mplayer.start();
    }

    public void playdoraemon(View view)
    {
        setContentView(R.layout.doraemon_activity);
        if(mplayer!=null) { mplayer.stop(); mplayer.release(); }
        mplayer= MediaPlayer.create(this,R.raw.doraemon);
        mplayer.start();
    }

    public void playjunglebook(View view)
    {
        setContentView(R.layout.junglebook_activity);
        if(mplayer!=null) { mplayer.stop(); mplayer.release(); }
        mplayer= MediaPlayer.create(this,R.raw.jungle_book);
        mplayer.start();
    }

    public void playshiva(View view)
    {
        setContentView(R.layout.shiva_activity);
        if(mplayer!=null) { mplayer.stop(); mplayer.release(); }
        mplayer= MediaPlayer.create(this,R.raw.shiva);
        mplayer.start();
    }

    public void playchotabheem(View view)
    {
        setContentView(R.layout.chotabheem_activity);
        if(mplayer!=null) { mplayer.stop(); mplayer.release(); }
        mplayer= MediaPlayer.create(this,R.raw.chotabheem);
        mplayer.start();
    }

    public void playgattubattu(View view)
    {
        setContentView(R.layout.gattubattu_activity);
        if(mplayer!=null) { mplayer.stop(); mplayer.release(); }
        mplayer= MediaPlayer.create(this,R.raw.gattubattu);
        mplayer.start();
    }

    public void playninjahatori(View view)
    {
        setContentView(R.layout.ninja_activity);
        if(mplayer!=null) { mplayer.stop(); mplayer.release(); }
        mplayer= MediaPlayer.create(this,R.raw.ninja);
        mplayer.start();
    }

    public void playslefybaj(View view)
    {
        setContentView(R.layout.selfybhaj_activity);
        if(mplayer!=null) { mplayer.stop(); mplayer.release(); }
        mplayer= MediaPlayer.create(this,R.raw.bhajarangi);
        mplayer.start();
    }

    public void playvir(View view)
    {
        setContentView(R.layout.vir_activity);
        if(mplayer!=null) { mplayer.stop(); mplayer.release(); }
        mplayer= MediaPlayer.create(this,R.raw.vir_robo);
        mplayer.start();
    }

    public void playlittlesingum(View view)
    {
        setContentView(R.layout.littlesingum_activity);
        if(mplayer!=null) { mplayer.stop(); mplayer.release(); }
        mplayer= MediaPlayer.create(this,R.raw.little_singum);
        mplayer.start();
    }

    public void playrudra(View view)
    {
        setContentView(R.layout.rudra_activity);
        if(mplayer!=null) { mplayer.stop(); mplayer.release(); }
        mplayer= MediaPlayer.create(this,R.raw.rudra);
        mplayer.start();
    }

    /**
     * Stops but does not release the player, so the field keeps a stopped instance. A later play
     * method releases it, and a pics method sees isPlaying false and recreates it.
     */
    public void gethomepage(View view)
    {
        setContentView(R.layout.second_activity);
        if(mplayer!=null) { mplayer.stop(); }
    }


    // Restarts the theme if it has stopped and shows a random picture
    public void playshinchanpics(View view)
    {
        // The field must be non-null here, so a play method has to run before any pics method. A
        // stopped player cannot start again without being prepared, so a fresh prepared one is
        // created instead. The same path covers a song that has played to its end.
        if(!mplayer.isPlaying())
        {
            mplayer.release();
            mplayer=MediaPlayer.create(this,R.raw.shinchan);
            mplayer.start();
        }
        // The view is looked up in the layout now showing, so this relies on the shinchan layout
        // being the current content view.
        ImageView simg= findViewById(R.id.shinchan_img);
        int[] images={R.drawable.sc2,R.drawable.sc3,R.drawable.sc4,R.drawable.sc5,R.drawable.sc6,R.drawable.sc7};
        // Math.random gives a value in [0, 1). Multiplied by the six entries and truncated by the
        // cast, it becomes 0 to 5; for example 0.9 * 6 = 5.4 becomes index 5, the last picture.
        int randomsimage = (int) (Math.random() * images.length);
        simg.setImageResource(images[randomsimage]);
    }

    /**
     * Same restart-then-pick pattern as playshinchanpics, with six motupatlu pictures and the
     * motupatlu song.
     */
    public void playmotupatlupics(View view)
    {
        if(!mplayer.isPlaying())
        {
            mplayer.release();
            mplayer=MediaPlayer.create(this,R.raw.motupatlu);
            mplayer.start();
        }
        ImageView simg=findViewById(R.id.motupatlu_img);
        int[] images={R.drawable.m1,R.drawable.m2,R.drawable.m3,R.drawable.m4,R.drawable.m5,R.drawable.m6};
        int randomsimage = (int) (Math.random() * images.length);
        simg.setImageResource(images[randomsimage]);
    }

    public void playjunglebookpics(View view)
    {
        if(!mplayer.isPlaying())
        {
            mplayer.release();
            mplayer=MediaPlayer.create(this,R.raw.jungle_book);
            mplayer.start();
        }
        ImageView simg=findViewById(R.id.junglebook_img);
        int[] images={R.drawable.j1,R.drawable.j2,R.drawable.j3,R.drawable.j4,R.drawable.j5,R.drawable.j6};
        int randomsimage = (int) (Math.random() * images.length);
        simg.setImageResource(images[randomsimage]);
    }

    public void playshivapics(View view)
    {
        if(!mplayer.isPlaying())
        {
            mplayer.release();
            mplayer=MediaPlayer.create(this,R.raw.shiva);
            mplayer.start();
        }
        ImageView simg=findViewById(R.id.shiva_img);
        // Only five pictures here, so the index runs 0 to 4; 0.99 * 5 = 4.95 truncates to 4.
        int[] images={R.drawable.s1,R.drawable.s2,R.drawable.s3,R.drawable.s4,R.drawable.s5};
        int randomsimage = (int) (Math.random() * images.length);
        simg.setImageResource(images[randomsimage]);
    }

    public void playdoraemonpics(View view)
    {
        if(!mplayer.isPlaying())
        {
            mplayer.release();
            mplayer=MediaPlayer.create(this,R.raw.doraemon);
            mplayer.start();
        }
        ImageView simg=findViewById(R.id.doraemon_img);
        int[] images={R.drawable.d1,R.drawable.d2,R.drawable.d3,R.drawable.d4,R.drawable.d5,R.drawable.d6};
        int randomsimage = (int) (Math.random() * images.length);
        simg.setImageResource(images[randomsimage]);
    }

    public void playrudrapics(View view)
    {
        if(!mplayer.isPlaying())
        {
            mplayer.release();
            mplayer=MediaPlayer.create(this,R.raw.rudra);
            mplayer.start();
        }
        ImageView simg=findViewById(R.id.rudra_img);
        int[] images={R.drawable.r1,R.drawable.r2,R.drawable.r3,R.drawable.r4,R.drawable.r5,R.drawable.r6};
        int randomsimage = (int) (Math.random() * images.length);
        simg.setImageResource(images[randomsimage]);
    }

    public void playchotabheempics(View view)
    {
        if(!mplayer.isPlaying())
        {
            mplayer.release();
            mplayer=MediaPlayer.create(this,R.raw.chotabheem);
            mplayer.start();
        }
        // The view id cb1 shares its name with the first drawable, but the two are separate
        // entries in R.id and R.drawable.
        ImageView simg=findViewById(R.id.cb1);
        int[] images={R.drawable.cb1,R.drawable.cb2,R.drawable.cb3,R.drawable.cb4,R.drawable.cb5,R.drawable.cb6};
        int randomsimage = (int) (Math.random() * images.length);
        simg.setImageResource(images[randomsimage]);
    }

    public void playgattubattupics(View view)
    {
        if(!mplayer.isPlaying())
        {
            mplayer.release();
            mplayer=MediaPlayer.create(this,R.raw.gattubattu);
            mplayer.start();
        }
        ImageView simg=findViewById(R.id.gattubattu);
        int[] images={R.drawable.gb1,R.drawable.gb2,R.drawable.gb3,R.drawable.gb4,R.drawable.gb5,R.drawable.gb6};
        int randomsimage = (int) (Math.random() * images.length);
        simg.setImageResource(images[randomsimage]);
    }

    public void playlittlesingumpics(View view)
    {
        if(!mplayer.isPlaying())
        {
            mplayer.release();
            mplayer=MediaPlayer.create(this,R.raw.little_singum);
            mplayer.start();
        }
        ImageView simg=findViewById(R.id.ls1);
        int[] images={R.drawable.ls1,R.drawable.ls2,R.drawable.ls3,R.drawable.ls4,R.drawable.ls5,R.drawable.ls6};
        int randomsimage = (int) (Math.random() * images.length);
        simg.setImageResource(images[randomsimage]);
    }

    public void playninjahatoripics(View view)
    {
        if(!mplayer.isPlaying())
        {
            mplayer.release();
            mplayer=MediaPlayer.create(this,R.raw.ninja);
            mplayer.start();
        }
        ImageView simg=findViewById(R.id.nh1);
        int[] images={R.drawable.nh1,R.drawable.nh2,R.drawable.nh3,R.drawable.nh4,R.drawable.nh5,R.drawable.nh6};
        int randomsimage = (int) (Math.random() * images.length);
        simg.setImageResource(images[randomsimage]);
    }

    public void playselfybhajpics(View view)
    {
        if(!mplayer.isPlaying())
        {
            mplayer.release();
            mplayer=MediaPlayer.create(this,R.raw.bhajarangi);
            mplayer.start();
        }
        ImageView simg=findViewById(R.id.sb1);
        int[] images={R.drawable.sb1,R.drawable.sb2,R.drawable.sb3,R.drawable.sb4,R.drawable.sb5,R.drawable.sb6};
        int randomsimage = (int) (Math.random() * images.length);
        simg.setImageResource(images[randomsimage]);
    }

    public void playvirpics(View view)
    {
        if(!mplayer.isPlaying())
        {
            mplayer.release();
            mplayer=MediaPlayer.create(this,R.raw.vir_robo);
            mplayer.start();
        }
        ImageView simg=findViewById(R.id.cb1);
        int[] images={R.drawable.vr1,R.drawable.vr2,R.drawable.vr3,R.drawable.vr4,R.drawable.vr5};
        int randomsimage = (int)(Math.random() * images.length);
        simg.setImageResource(images[randomsimage]);
    }


    @Override
    public void onBackPressed() {
        // Back while a song plays only stops it and returns to the home layout. A second back,
        // with the song stopped, exits. If no player exists yet, or the song has already ended,
        // back exits at once.
        if(mplayer!= null)
        {
            if(mplayer.isPlaying())
            {
                mplayer.stop();
                setContentView(R.layout.second_activity);
            }
            else
            {
                onUserLeaveHint();
            }
        }
        else
        {
            onUserLeaveHint();
        }
    }

    // Leaving the screen ends the app and removes it from recents
    @Override
    protected void onUserLeaveHint() {
        // The framework also calls this when the user leaves by the Home key, so leaving that way
        // ends the app as well, not only the back path above.
        finish();
        if(mplayer!= null)
        {
            mplayer.stop();
        }
        ExitActivity.exitApplicationAndRemoveFromRecent(this);
        // Calls the base back handling directly rather than this class's override, so the playing
        // check in onBackPressed is not entered again.
        super.onBackPressed();
    }

}
