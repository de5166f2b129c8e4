package app.scroll;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import app.tasks.AutoScrollRunnable;

import n.m0_2;

/**
 * Scrolls a list automatically while a touch stays near one of its edges.
 */
public final class AutoScrollListener implements View.OnTouchListener {
	/**
	 * Acceleration relative to the size of the list, per axis.
	 */
	public final float[] relativeAcceleration = new float[]{0, 0};

	/**
	 * Minimum scrolling velocity.
	 */
	public final float[] minimumVelocity = new float[]{0, 0};

	/**
	 * Maximum scrolling velocity.
	 */
	public final float[] maximumVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};

	/**
	 * Edge type.
	 */
	public final int edgeType;

	/**
	 * Rounds value * dpi to the nearest whole number, then divides by 1000. With density 2.0, 1575
	 * gives 3150 and then 3.15. The cast comes before the division, so the result never has more
	 * than three decimals.
	 */
	private static final float calculate(final float dpi, final float value) {
		return (int) (value * dpi + 0.5f) / 1000f;
	}

	/**
	 * Shapes the velocity while the touch moves into an edge.
	 */
	public final AccelerateInterpolator interpolator = new AccelerateInterpolator();

	/**
	 * The maximum edge size.
	 */
	public final float[] maximumEdges = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};

	/**
	 * The relative edge size.
	 */
	public final float[] relativeEdges = new float[]{0, 0};

	/**
	 * The scrolling state.
	 */
	public final ScrollState state;

	/**
	 * Null until the first scroll starts in onTouch. After that it is reused for later gestures.
	 */
	public AutoScrollRunnable scrollRunnable;

	/**
	 * The time (ms) to wait before attempting to scroll. A user must activate a
	 * region for the specified time in order to initiate scrolling.
	 */
	public final int activationDelay;

	/**
	 * The view associated with the auto-scroller.
	 */
	public final m0_2 view;
	/**
	 * The constructor fills this field and view from the same argument. This one supplies the
	 * target sizes and posts the delayed start.
	 */
	public final ListView listView;

	public boolean pressed;
	/**
	 * False after construction, so onTouch ignores every event until this is set.
	 */
	public boolean enabled;
	public boolean scrolling;
	public boolean animating;
	/**
	 * Cleared on ACTION_DOWN and set after the first start. Later starts in the same gesture then
	 * skip the activation delay.
	 */
	public boolean scrollPending;

	public static final int tapTimeout = ViewConfiguration.getTapTimeout();

	public AutoScrollListener(final m0_2 view) {
		final ScrollState state = new ScrollState();
		state.startTime = Long.MIN_VALUE;
		state.lastTime = -1L;
		state.deltaTime = 0L;
		this.state = state;

		this.listView = view;

		final float dpi = Resources.getSystem().getDisplayMetrics().density;

		// At density 2.0 the maximum velocity is 3.15 and the minimum is 0.63 (315 * 2 = 630, then
		// / 1000).
		final float limit = calculate(dpi, 1575);
		this.maximumVelocity[0] = limit;
		this.maximumVelocity[1] = limit;

		final float threshold = calculate(dpi, 315);
		this.minimumVelocity[0] = threshold;
		this.minimumVelocity[1] = threshold;

		// Inside edges that keep scrolling once the touch leaves the view
		this.edgeType = 1;

		// With no fixed cap, relativeEdges alone sets the margin: 20% of the view size per axis.
		this.maximumEdges[0] = Float.MAX_VALUE;
		this.maximumEdges[1] = Float.MAX_VALUE;

		this.relativeEdges[0] = 0.2f;
		this.relativeEdges[1] = 0.2f;

		// The multiplier is 0.001 * targetSize. A 1000 px list gives a multiplier of 1, so the
		// velocity is the normalized depth clamped to the min and max.
		this.relativeAcceleration[0] = 0.001f;
		this.relativeAcceleration[1] = 0.001f;

		// The touch must stay in an edge for one tap timeout before scrolling starts, unless a
		// start already happened in this gesture.
		this.activationDelay = tapTimeout;

		state.rampUpDuration = 500;
		state.rampDownDuration = 500;

		this.view = view;
	}

	/**
	 * Returns a signed velocity: negative near the start edge (top or left), positive near the far
	 * edge, 0 outside both margins. Example with size 1000 and position 50: the margin is 200 and
	 * the depth is 1 - 50/200 = 0.75. The interpolator gives 0.5625 and the result is -0.5625. At
	 * density 2.0 the minimum clamps it to -0.63.
	 */
	public float computeVelocity(final int slot, final float position,
		final float size, final float targetSize) {
		// Compute the number of pixels into the margin into scroll region
		final float margin = clamp(this.relativeEdges[slot] * size, 0, this.maximumEdges[slot]);
		// Compute the ratio of area in the margin
		final float distance0 = computeEdgeDistance(position, margin);
		// size - position is the distance from the far edge, so its depth pushes the ratio
		// positive.
		final float distance1 = computeEdgeDistance(size - position, margin);

		// A weighted value that grows the further the touch has moved into
		// the scrolling edge.
		final float ratio = distance1 - distance0;
		final float normalized;

		// The interpolator is applied to the magnitude only, and the sign is put back afterwards.
		// A negative input would otherwise lose its sign.
		if (ratio < 0) {
			normalized = clamp(-this.interpolator.getInterpolation(-ratio), -1, 1);
		} else if (ratio > 0) {
			normalized = clamp(this.interpolator.getInterpolation(ratio), -1, 1);
		} else {
			normalized = 0;
		}

		// Returning early keeps the value at 0 instead of letting the minimum-velocity clamp lift
		// it.
		if (normalized == 0) {
			return 0;
		}

		final float multiplier = this.relativeAcceleration[slot] * targetSize;

		if (normalized > 0) {
			// The lower clamp makes a touch that is barely inside the edge still scroll at
			// minimumVelocity.
			return clamp(normalized * multiplier, this.minimumVelocity[slot], this.maximumVelocity[slot]);
		} else {
			// Make the scroll rate negative as a signal to scroll in the other direction
			return -clamp(-normalized * multiplier, this.minimumVelocity[slot], this.maximumVelocity[slot]);
		}
	}

	/**
	 * Returns the depth into the margin, from 0 at the inner boundary up to 1 at the edge. A zero
	 * margin always gives 0, which avoids dividing by zero.
	 */
	public float computeEdgeDistance(final float distance, final float margin) {
		if (margin != 0) {
			final int edgeType = this.edgeType;

			if ((edgeType == 0) || (edgeType == 1)) {
				if (distance < margin) { // In a scrolling region
					if (distance >= 0) {
						return 1 - (distance / margin);
					}

					// Past the edge (negative distance), edge type 1 holds full speed only while
					// already scrolling. It gives 0 otherwise.
					if (this.scrolling && (edgeType == 1)) {
						return 1;
					}
				}
			} else if ((edgeType == 2) && (distance < 0)) {
				// Edge type 2 reacts only outside the view and grows with distance. The value is
				// clamped only after interpolation.
				return distance / -margin;
			}
		}

		return 0; // Not in a scrolling region
	}

	/**
	 * This method constrains a numeric value to a provided range.
	 *
	 * Note: Min is expected to be less than max. It's still possible for the
	 * value to exceed maximum if min is greater than max.
	 *
	 * @param value The value to clamp if it outside of the specified minimum or maximum.
	 * @param minimum The lower bound of the value.
	 * @param maximum The upper bound of the value.
	 *
	 * @return The normalized value that falls in [min, max].
	 */
	public static float clamp(final float value, final float minimum, final float maximum) {
		// A NaN value fails both comparisons and is returned unchanged.
		return (value > maximum) ? maximum : ((value < minimum) ? minimum : value);
	}

	/**
	 * While animating this only clears scrolling. Otherwise it records the ramp-down point, with
	 * elapsed kept in [0, rampDownDuration]. Example: 200 ms after startTime, elapsed is 200.
	 * After 700 ms it is 500.
	 */
	public void updateAnimation() {
		if (this.animating) {
			this.scrolling = false;
			return;
		}

		final ScrollState state = this.state;
		final long currentTime = AnimationUtils.currentAnimationTimeMillis();
		final int animationTime = (int) (currentTime - state.startTime);
		final int rampDown = state.rampDownDuration;

		state.elapsed = (animationTime > rampDown) ? rampDown : ((animationTime >= 0) ? animationTime : 0);
		state.stopValue = state.compute(currentTime);
		state.lastTime = currentTime;
	}

	public boolean canScroll() {
		final ScrollState state = this.state;
		final float velocity = state.vertical;
		// A zero velocity gives 0/0 = NaN. The int cast turns that into 0, so there is no
		// direction.
		final float value = velocity / Math.abs(velocity);
		final int direction = (int) value;
		// The horizontal direction is not used.
		Math.abs(state.horizontal);

		if (direction != 0) {
			final m0_2 view = this.view;
			final int count = view.getCount();

			// An empty list can never scroll.
			if (count != 0) {
				final int childCount = view.getChildCount();
				final int firstVisiblePosition = view.getFirstVisiblePosition();
				final boolean scrollable;

				// Going down, the list can scroll while items remain past the last visible one or
				// the last child extends below the view.
				if (direction > 0) {
					// Content (bottom)
					scrollable =
						(firstVisiblePosition + childCount < count)
							|| (view.getChildAt(childCount - 1).getBottom() > view.getHeight());
				} else {
					// Content (top)
					scrollable =
						(firstVisiblePosition > 0) || (view.getChildAt(0).getTop() < 0);
				}

				return scrollable;
			}
		}

		return false;
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent event) {
		// When disabled, events pass through with no state change.
		if (this.enabled) {
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					this.pressed = true;
					this.scrollPending = false; // This is the initial press
					// Falls through to handle the press position

				case MotionEvent.ACTION_MOVE:
					final float x = event.getX();
					final float y = event.getY();
					final float width = view.getWidth();
					final float height = view.getHeight();
					final float horizontal = computeVelocity(0, x, width, this.listView.getWidth());
					final float vertical = computeVelocity(1, y, height, this.listView.getHeight());
					final ScrollState state = this.state;

					state.horizontal = horizontal;
					state.vertical = vertical;

					// Only start scrolling if we aren't already and
					// if we can actually scroll in a direction.
					if ((!this.scrolling) && canScroll()) {
						if (this.scrollRunnable == null) {
							this.scrollRunnable = new AutoScrollRunnable(8, this);
						}

						// Both flags are set before the runnable runs or is posted, so later MOVE
						// events skip this block.
						this.scrolling = true;
						this.animating = true;

						// Once delayed, or without a delay, start right away. Otherwise post
						// a runnable to start later.
						if (this.scrollPending || this.activationDelay <= 0) {
							this.scrollRunnable.run();
						} else {
							this.listView.postOnAnimationDelayed(this.scrollRunnable, this.activationDelay);
						}

						// Any further start in this gesture runs at once instead of waiting.
						this.scrollPending = true;
					}

					break;

				// CANCEL and UP act the same. While animating, updateAnimation only clears
				// scrolling.
				case MotionEvent.ACTION_CANCEL:
					this.updateAnimation();
					break;

				case MotionEvent.ACTION_UP:
					this.updateAnimation();
					break;
			}
		}

		// Never consume events
		return false;
	}
}
