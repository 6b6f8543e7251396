/*
 * Plays a video full screen and can hand it over to a cast device when a session starts. onCreate
 * loads the File and VideoMetadata from the intent or saved state and builds the views, audio
 * handling and media controller. It then calls startPlayback, which runs StreamStartTask with the
 * start URL and replaces playerManager with a new VideoPlayer aimed at the manifest base URL.
 * Renderers are built and playback started only once a surface exists, in surfaceCreated;
 * onStateChanged and onError then drive the progress bar, up to three retries, and finishing.
 * onDestroy releases the player and, without an active cast session, calls the stop URL.
 */
package com.calrizo.media;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.VideoSurfaceView;
import com.google.android.gms.cast.MediaInfo;
import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.communication.ApiClient;
import com.calrizo.communication.CancellableCallTask;
import com.calrizo.objects.File;
import com.openaccess.R;

import dh.VideoMetadata;

import kotlin.Lazy;

import app.briefcase.files.FileRepository;

import androidx.appcompat.app.AppCompatActivity;

import g5.Player;

import app.files.CommonExtensionsKt;

import app.player.PlayerControlsClickListener;
import app.player.PlayerTouchListener;
import ig.StreamStartTask;

import java.io.FileNotFoundException;
import java.net.UnknownHostException;
import java.util.Objects;

import k5.DrmCallback;

import l5.StreamRendererBuilder;
import l5.VideoPlayer;

import o5.ManifestLoaderTask;

import okhttp3.Request;

import s5.PlayerControl;

import app.cast.CastManager;
import app.cast.CastMediaFactory;
import app.cast.PlaybackSource;
import app.cast.PlayerStateListener;

import parsers.StreamParsers;

import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaStatus;

import xi.e0_2;

public class FullPlayerActivity extends AppCompatActivity implements SurfaceHolder.Callback, VideoPlayer.Listener {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Hides the action bar and the media controller together; surfaceCreated schedules it 5000 ms
     * after the controls are shown, and onDestroy removes it.
     */
    public final Runnable hideControlsRunnable = new Runnable(){
        @Override
        public final void run(){
            FullPlayerActivity.this.getSupportActionBar().hide();
            mediaController.hide();
        }
    };
    /**
     * Counts retries taken in onError, capped at 3. It is reset to 0 when state 4 is reported and
     * survives recreation through the saved state.
     */
    public int retryCount;
    public File file;
    public VideoMetadata videoMetadata;
    public VideoPlayer playerManager;
    public View shutterView;
    public VideoSurfaceView surfaceView;
    public ProgressBar progressBar;
    public MediaController mediaController;
    public ApiClient communicator;
    public CastManager castManager;
    public CastPlayerListener castListener;
    /**
     * Both are created in onCreate before startPlayback runs, which matters because
     * createPlayerControl hands them to ProgressMediaPlayer.
     */
    public AudioManager audioManager = null;
    public AudioFocusHandler audioFocusHandler = null;

    public FullPlayerActivity(){
        this.file = null;
    }

    /**
     * Can run more than once: each call starts a new stream request, tears down any previous
     * player and cast listener, and builds fresh ones bound to the current metadata.
     */
    public final void startPlayback(){
        new StreamStartTask(this, this, videoMetadata.startUrl).execute(new Void[0]);

        // hadSurface records whether the old player was showing video, so the surface can be
        // re-attached to the replacement below; on the first call playerManager is null and this
        // stays false.
        boolean hadSurface = false;
        if(playerManager != null){
            hadSurface = playerManager.surface != null;
            playerManager.clearSurface();
            playerManager.listeners.remove(this);
            playerManager.release();
        }

        String versionName = "?";
        try{
            String packageName = getPackageName();
            versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
        }catch(PackageManager.NameNotFoundException e){
            // the placeholder version stays in the user agent
        }
        String userAgent = "ExoPlayerDemo/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/1.0.13";

        // fix manifest url
        String mediaUrl;
        // replace strips every "/Manifest" occurrence, leaving the base URL. surfaceCreated
        // appends "/Manifest" again when it loads the manifest, so a URL ending in /video/Manifest
        // is stored as /video and requested as /video/Manifest.
        mediaUrl = videoMetadata.manifestUrl.replace("/Manifest", "");

        String fileId = file.getId();
        DrmCallback drmCallback = new DrmCallback();
        StreamRendererBuilder rendererBuilder = new StreamRendererBuilder(userAgent, mediaUrl, fileId, drmCallback, null);
        // Overriding createPlayerControl makes every play, pause and seek go through
        // ProgressMediaPlayer, which toggles the progress bar and requests audio focus.
        playerManager = new VideoPlayer(rendererBuilder){
            @Override
            public final PlayerControl createPlayerControl(Player player){
                return new ProgressMediaPlayer(player, progressBar, audioManager, audioFocusHandler);
            }
        };
        playerManager.listeners.add(this);

        // Rebinding is needed because the controller would otherwise still point at the released
        // player's control.
        mediaController.setMediaPlayer(playerManager.playerControl);

        // Only one cast listener stays registered, bound to the newest player, file and metadata.
        if(castListener != null){
            castManager.removeListener(castListener);
        }

        castListener = new CastPlayerListener(this, castManager, file, videoMetadata, playerManager);

        castManager.addListener(castListener);

        // The surface already exists, so its creation callback will not fire again; calling
        // surfaceCreated directly builds the new player's renderers and attaches the surface.
        if(hadSurface){
            surfaceCreated(surfaceView.getHolder());
        }
    }

    @Override
    public final void onCreate(Bundle bundle){
        super.onCreate(bundle);

        // A null bundle means a fresh launch, so the values come from the intent extras and
        // retries start at 0; otherwise they come from the keys written in onSaveInstanceState.
        if(bundle == null){
            this.file = (File) getIntent().getSerializableExtra("com.calrizo.CalrizoIntent.EXTRA_FILE");
            this.videoMetadata = (VideoMetadata)getIntent().getSerializableExtra("com.calrizo.CalrizoIntent.VIDEO_META");

            this.retryCount = 0;
        }else{
            this.file = (File) bundle.getSerializable("file");
            this.videoMetadata = (VideoMetadata)bundle.getSerializable("videoMetadata");
            this.retryCount = bundle.getInt("retryCount");
        }

        communicator = ApiClient.getInstance((Context)this);

        castManager = CastManager.getInstance(this);

        getDelegate().requestWindowFeature(109);

        setContentView(R.layout.player_activity_full);

        final View rootView = findViewById(R.id.root);

        rootView.setOnTouchListener(new PlayerTouchListener());
        rootView.setOnClickListener(new PlayerControlsClickListener(this));

        shutterView = findViewById(R.id.shutter);
        progressBar = findViewById(R.id.empty_progress_bar);
        surfaceView = findViewById(R.id.surface_view);

        surfaceView.getHolder().addCallback(this);

        if(audioFocusHandler == null){
            audioFocusHandler = new AudioFocusHandler(this);
        }

        if(audioManager == null){
            audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
        }

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().show();

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000ff")));
        getSupportActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000ff")));
        getSupportActionBar().setTitle(file.getDisplayName());

        mediaController = new MediaController(this);
        mediaController.setAnchorView(findViewById(R.id.root));
        mediaController.setAlpha(0.4f);

        startPlayback();
    }

    @Override
    public final void onDestroy(){
        super.onDestroy();

        // The cast listener is removed first, so no cast callback reaches the player after it is
        // released below.
        castManager.removeListener(castListener);

        //if not using cast for playback, stop the remote server stream
        if(!castManager.hasActiveSession()) {
            new StopRemoteTask(this, videoMetadata.stopUrl).execute(new Void[0]);
        }

        // Cancels a pending hide so it does not touch the action bar or controller of a destroyed
        // activity.
        handler.removeCallbacks(hideControlsRunnable);
        playerManager.clearSurface();
        playerManager.listeners.remove(this);
        playerManager.release();
    }

    @Override
    public final void onError(Exception exception) {
        if(isFinishing()){
            return;
        }

        progressBar.setVisibility(View.VISIBLE);

        boolean retry = false;

        // Retryable errors are audio-track or decoder initialisation failures, an unknown host, or
        // any exception whose toString mentions HttpDataSource; a null exception is never
        // retryable.
        if(exception instanceof MediaCodecAudioTrackRenderer.AudioTrackInitializationException
                || exception instanceof MediaCodecTrackRenderer.DecoderInitializationException
                || exception instanceof UnknownHostException
                || (exception != null && exception.toString().contains("HttpDataSource"))
        ){
            retry = true;
        }

        // Example: the first retryable error shows a toast, sets retryCount to 1 and restarts
        // playback 5000 ms later. After three such errors the count is 3, so the next one falls
        // through to the else branch.
        if(retry && retryCount < 3){
            CommonExtensionsKt.showToast(this, R.string.video_playback_error_retrying, Toast.LENGTH_SHORT);
            retryCount++;
            new Handler(getMainLooper()).postDelayed(new Runnable(){
                public final void run(){
                    playerManager.playerControl.start();
                }
            }, (long)5000);
        }else{
            // Reached when the error is not retryable or the retries are used up; any case other
            // than a FileNotFoundException with retries left shows the error toast and closes the
            // activity.
            if(exception instanceof FileNotFoundException && retryCount < 3){
                // stream got killed somehow, just get a new one
                new VideoStreamTask(this, file, new FullPlayerStreamListener(this)).execute(new Void[0]);
            }else{
                CommonExtensionsKt.showToast(this, R.string.video_streaming_error, Toast.LENGTH_LONG);
                finish();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle){
        super.onSaveInstanceState(bundle);
        bundle.putSerializable("file", this.file);
        bundle.putSerializable("videoMetadata", this.videoMetadata);
        bundle.putInt("retryCount", this.retryCount);
    }

    @Override
    public final void onPause(){
        super.onPause();
        playerManager.playerControl.pause();
    }

    /**
     * Rebuilds the renderers each time a surface appears, then attaches the surface, starts
     * playback and shows the controls.
     */
    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder){
        mediaController.setMediaPlayer(playerManager.playerControl);
        mediaController.setEnabled(true);

        VideoPlayer player = playerManager;
        // stop an already built player and cancel a pending build before building the renderers again
        if(player.rendererBuildingState == 3){
            player.exoPlayer.internalPlayer.handler.sendEmptyMessage(4);
        }
        VideoPlayer.RendererCallback previousCallback = player.rendererCallback;
        if(previousCallback != null){
            previousCallback.canceled = true;
        }
        // Marks the player as building and reports it before the new callback and manifest task
        // are created.
        player.rendererBuildingState = 2;
        player.reportPlayerState();
        // The previous callback was flagged canceled above, so only this new one, which is also
        // given to the renderer builder, belongs to the current build.
        VideoPlayer.RendererCallback callback = player.rendererCallback = player.new RendererCallback();
        StreamRendererBuilder rendererBuilder = (StreamRendererBuilder) player.rendererBuilder;
        rendererBuilder.player = player;
        rendererBuilder.callback = callback;
        // The manifest task gets two strings: the base URL with "/Manifest" appended, and the
        // builder's contentId.
        new ManifestLoaderTask(rendererBuilder)
                .execute(new String[]{new StringBuilder(String.valueOf(rendererBuilder.url)).append("/Manifest").toString(), rendererBuilder.contentId});

        VideoPlayer surfacePlayer = playerManager;
        surfacePlayer.surface = surfaceHolder.getSurface();
        surfacePlayer.pushSurface(false);

        playerManager.playerControl.start();
        // show(0) keeps the controller up with no timeout. The runnable posted below hides it
        // after 5000 ms, and any earlier pending hide is removed first so only one is queued.
        mediaController.show(0);

        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, (long)5000);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3){}

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder){
        // Only the surface is detached; the player is kept, so surfaceCreated can attach a new
        // surface later.
        playerManager.clearSurface();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu){
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.chromecast, menu);
        CastManager.addMediaRouteMenuItem(this, menu);
        return true;
    }

    @Override
    public final void onVideoSizeChanged(int width, int height){
        shutterView.setVisibility(View.GONE);
        // Hiding the shutter reveals the video. The ratio is width over height, so 1920 by 1080
        // gives about 1.78; a height of 0 uses 1 instead of dividing by zero.
        surfaceView.setVideoWidthHeightRatio(height == 0 ? 1 : (float) width / height);
    }

    /**
     * State 5 closes the activity, and 2 or 3 show the progress bar. State 4 hides the bar, clears
     * the surface background and resets retryCount, and any other state only hides the bar.
     */
    @Override
    public final void onStateChanged(int i){
        if(i == 5){
            finish();
        }else if(i != 3 && i != 2){
            if(i == 4){
                progressBar.setVisibility(View.INVISIBLE);

                surfaceView.setBackground(null);

                retryCount = 0;
            }else{
                progressBar.setVisibility(View.INVISIBLE);
            }
        }else{
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calls the stream's stop URL with a plain GET and discards the reply; failures are only
     * logged, and doRequest always returns null.
     */
    public static final class StopRemoteTask extends CancellableCallTask {

        public final String remoteUrl;

        @Override
        public final Object doRequest(Object[] params){
            ApiClient client = api;
            String url = this.remoteUrl;
            Objects.requireNonNull(client);
            try{
                Request request = new Request.Builder().url(url).build();
                client.executor.executeStream(request, this, StreamParsers.STRING_PARSER);
            }catch(Exception e){
                Log.d("Communicator", "Unable to stop remote! " + e.getMessage());
            }

            return null;
        }

        public StopRemoteTask(Context context, String remoteUrl){
            super(context);
            this.remoteUrl = remoteUrl;
        }
    }

    /**
     * Keeps the local player and the cast session in step for one file and its metadata;
     * startPlayback builds a new listener for every new player.
     */
    public static final class CastPlayerListener implements PlayerStateListener {
        public final FullPlayerActivity activity;
        public final CastManager castManager;
        public final File file;
        public final VideoMetadata metadata;
        public final VideoPlayer playerManager;
        public final Lazy<FileRepository> eventBus;

        @Override
        public final void onListenerAttached(){
            // If the cast playback source is already VideoStream when the listener is attached,
            // local playback is paused.
            if(this.castManager.playbackSource == PlaybackSource.VideoStream){
                this.playerManager.playerControl.pause();
            }
        }

        @Override
        public final void onPlaybackSourceChanged(PlaybackSource previousSource, PlaybackSource newSource){
            // When playback leaves VideoStream during an active session, the local player seeks to
            // the position the cast device reached; a missing client or status skips the seek.
            if(previousSource == PlaybackSource.VideoStream){
                if(this.castManager.hasActiveSession()){
                    com.google.android.gms.cast.framework.media.RemoteMediaClient remoteMediaClient = this.castManager.getRemoteMediaClient();

                    if(remoteMediaClient != null){
                        MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();

                        if(mediaStatus != null){
                            // The remote position in ms is turned into seconds and back, then
                            // truncated to int, so 12345 ms becomes 12.345 and seeks to 12345.
                            double offset = mediaStatus.getStreamPosition() / 1000.0;

                            this.playerManager.playerControl.seekTo((int)(offset * (double)1000));
                        }
                    }
                }
            }
        }

        @Override
        public final void onSessionStarted(){
            // For a VideoStream source, the remote client loads the same media at the local
            // position with autoplay. The file info is then recorded through FileRepository and
            // the activity closes; a null remote client throws at requireNonNull before anything
            // loads.
            if(this.castManager.playbackSource == PlaybackSource.VideoStream){
                com.google.android.gms.cast.framework.media.RemoteMediaClient remoteMediaClient = this.castManager.getRemoteMediaClient();

                MediaInfo info = CastMediaFactory.buildMediaInfo(this.file, this.metadata);
                long offset = (long)this.playerManager.playerControl.getCurrentPosition();

                Objects.requireNonNull(remoteMediaClient);
                MediaLoadOptions.Builder playOptions = new MediaLoadOptions.Builder();

                playOptions.setAutoplay(true);
                playOptions.setPlayPosition(offset);

                remoteMediaClient.load(info, playOptions.build());

                final FileEntity entity = new FileEntity();

                entity.fromFile(file);

                eventBus.getValue().updateFileInfo(entity, this.metadata.duration, "Video Player", "Chromecast", "Local");

                activity.finish();
            }
        }

        @Override
        public final void onSessionEnded(){
            Objects.requireNonNull(this.castManager);
        }

        public CastPlayerListener(FullPlayerActivity activity, CastManager castManager, File file, VideoMetadata videoMetadata, VideoPlayer videoPlayer){
            this.eventBus = e0_2.u(FileRepository.class);
            this.activity = activity;
            this.castManager = castManager;
            this.file = file;
            this.metadata = videoMetadata;
            this.playerManager = videoPlayer;
        }
    }

    /**
     * Pauses and resumes the activity's current player on audio focus changes; focus modes other
     * than the three handled are ignored.
     */
    public static final class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {
        public final FullPlayerActivity activity;
        /**
         * Set when a transient loss interrupted playback, so the next focus gain restarts it; a
         * permanent loss clears it.
         */
        public boolean resumeOnFocus = false;

        @Override
        public final void onAudioFocusChange(int focusMode) {
            final VideoPlayer playerManager = activity.playerManager;

            // The player is read from the activity on each callback, so it follows whichever
            // instance startPlayback created last.
            if(playerManager == null){
                resumeOnFocus = false;
                return;
            }

            final PlayerControl player = playerManager.playerControl;

            switch(focusMode){
                case AudioManager.AUDIOFOCUS_GAIN:
                    if(resumeOnFocus){
                        player.start();
                    }

                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    resumeOnFocus = false;

                    activity.audioManager.abandonAudioFocus(this);

                    player.pause();

                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    resumeOnFocus = player.isPlaying();

                    player.pause();
                    break;
            }
        }

        public AudioFocusHandler(FullPlayerActivity activity){
            this.activity = activity;
        }
    }

    /**
     * Player control that shows the progress bar on start and seek, hides it on pause, and asks
     * for audio focus before each start.
     */
    public static final class ProgressMediaPlayer extends PlayerControl {
        public final ProgressBar progressBar;
        public final AudioManager audioManager;
        public final AudioFocusHandler focusHandler;

        @Override
        public final void pause(){
            this.progressBar.setVisibility(View.INVISIBLE);

            super.pause();
        }

        @Override
        public final void seekTo(int location){
            this.progressBar.setVisibility(View.VISIBLE);

            super.seekTo(location);
        }

        @Override
        public final void start(){
            this.progressBar.setVisibility(View.VISIBLE);

            // Focus is requested with the focus handler as listener, so losses later reported to
            // that handler can pause this player.
            this.audioManager.requestAudioFocus(this.focusHandler, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

            super.start();
        }

        public ProgressMediaPlayer(Player sampleSource, ProgressBar progressBar, AudioManager audioManager, AudioFocusHandler audioFocusHandler){
            super(sampleSource);

            this.progressBar = progressBar;
            this.audioManager = audioManager;
            this.focusHandler = audioFocusHandler;
        }
    }
}
