package music;

import base.BasePresenter;
import base.BaseView;

import bean.MusicListBean;

/**
 * What the music player screen and its presenter offer each other.
 */
public interface MusicPlayerContract {

    interface View extends BaseView<Presenter> {

        void onPlaybackServiceBound(PlaybackService service);

        void onPlaybackServiceUnbound();

        /**
         * song is the track now current, or null when there is none or playback ended.
         */
        void onSongUpdated(MusicListBean.ContentBean song);

        void updatePlayToggle(boolean play);
    }

    interface Presenter extends BasePresenter {

        void unbindPlaybackService();
    }
}
