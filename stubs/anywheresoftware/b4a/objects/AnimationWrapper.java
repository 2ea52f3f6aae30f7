// Stand-in for the B4A runtime's AnimationWrapper: an alpha animation that raises
// eventName_animationend when it finishes.
package anywheresoftware.b4a.objects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import anywheresoftware.b4a.BA;

public class AnimationWrapper {
	private BA ba;
	private String eventName;
	private float from, to;
	private long duration;
	private ObjectAnimator running;

	public void InitializeAlpha(BA ba, String eventName, float from, float to) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		this.from = from;
		this.to = to;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void Start(View view) {
		// The view's real alpha changes and keeps the end value here, unlike B4A, whose view
		// animation leaves the alpha property as it was.
		running = ObjectAnimator.ofFloat(view, View.ALPHA, from, to);
		running.setDuration(duration);
		running.addListener(new AnimatorListenerAdapter() {
			private boolean cancelled;

			@Override
			public void onAnimationCancel(Animator animation) {
				cancelled = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (!cancelled)
					ba.raiseEvent(AnimationWrapper.this, eventName + "_animationend");
			}
		});
		running.start();
	}

	/** Stops this animation on the view if it is still running. */
	public void Stop(View view) {
		if (running != null && running.getTarget() == view)
			running.cancel();
	}
}
