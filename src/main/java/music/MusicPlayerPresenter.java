package music;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import bean.MusicListBean;

import java.util.List;

import player.PlayList;

/**
 * Connects the player screen to PlaybackService. subscribe binds the service; once connected the
 * service gets the screen's PlayList, and the view gets the service and then its current song
 * (null until a track is chosen). Unbinding tells the view the service is gone.
 */
public class MusicPlayerPresenter implements MusicPlayerContract.Presenter {

    private Context mContext;
    private MusicPlayerContract.View mView;
    /**
     * Built from the list given to the constructor, in its order, so list positions are indexes here.
     */
    private PlayList mPlayList;
    /**
     * Set between the connection and the unbinding; the view has the service exactly then.
     */
    private PlaybackService mPlaybackService;
    private boolean mIsServiceBound;

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mPlaybackService = ((PlaybackService.LocalBinder) service).getService();
            mPlaybackService.setPlayList(mPlayList);
            mView.onPlaybackServiceBound(mPlaybackService);
            mView.onSongUpdated(mPlaybackService.getPlayingSong());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mPlaybackService = null;
            mView.onPlaybackServiceUnbound();
        }
    };

    public MusicPlayerPresenter(Context context, MusicPlayerContract.View view, List<MusicListBean.ContentBean> songs) {
        mContext = context;
        mView = view;
        mPlayList = new PlayList(songs);
        mView.setPresenter(this);
    }

    public PlayList getmPlayList() {
        return mPlayList;
    }

    @Override
    public void subscribe() {
        bindPlaybackService();
    }

    @Override
    public void unsubscribe() {
        unbindPlaybackService();
    }

    private void bindPlaybackService() {
        mContext.bindService(new Intent(mContext, PlaybackService.class), mConnection, Context.BIND_AUTO_CREATE);
        mIsServiceBound = true;
    }

    @Override
    public void unbindPlaybackService() {
        if (mIsServiceBound) {
            mContext.unbindService(mConnection);
            mIsServiceBound = false;
            // The view only hears of the unbinding if it was given the service.
            if (mPlaybackService != null) {
                mPlaybackService = null;
                mView.onPlaybackServiceUnbound();
            }
        }
    }
}
