/*
 * Ticker that updates the position text, progress bar and duration text of a ChannelsActivity.
 * Each run reschedules itself one second later until stop() is called or playback is stopped. In
 * state 3 it reads the player's real position, and in state 2 it advances its own counter by one
 * second.
 */
package de.rallerel.KartinaDroidSmartTv;

class PlaybackProgressRunnable implements Runnable {
    /**
     * Set only by stop() and never cleared, so a stopped instance stays stopped.
     */
    private boolean paused;
    final ChannelsActivity activity;

    public PlaybackProgressRunnable(ChannelsActivity activity) {
      this.activity = activity;
    }

    public void stop()
    {
      this.paused = true;
    }

    @Override
    public void run()
    {
      if (!ChannelsActivity.isPlaybackStopped(this.activity))
      {
        // In state 3 the position comes from the player in milliseconds and is truncated to whole
        // seconds.
        if (this.activity.playerState == 3) {
          this.activity.positionSeconds = (this.activity.getPlaybackPosition() / 1000L);
        }
        ChannelsActivity.getPositionText(this.activity).setText(AppSettings.formatDuration(this.activity.positionSeconds));
        if (!this.paused)
        {
          if (this.activity.playerState == 2) {
            this.activity.positionSeconds += 1L;
            ChannelsActivity.onSecondElapsed(this.activity);
          }
          // Posts the runnable currently stored in the activity, which need not be this instance.
          ChannelsActivity.getHandler(this.activity).postDelayed(ChannelsActivity.getProgressRunnable(this.activity), 1000L);
          this.activity.durationSeconds = (ChannelsActivity.getDurationMillis(this.activity, ChannelsActivity.getCurrentStream(this.activity)) / 1000);
          // A zero duration skips the division and leaves the bar and the duration text unchanged.
          if (this.activity.durationSeconds != 0)
          {
            // Progress uses a 0 to 1000 scale; for example 90 s into a 3600 s stream gives 90 *
            // 1000 / 3600 = 25.
            int progress = (int)(this.activity.positionSeconds * 1000L / this.activity.durationSeconds);
            ChannelsActivity.getProgressBar(this.activity).setProgress(progress);
            ChannelsActivity.getDurationText(this.activity).setText(AppSettings.formatDuration((long) this.activity.durationSeconds));
          }
        }
      }
    }
  }
