/*
 * An alpha fade lasting 300 ms; release detaches the listener so the end callback no longer
 * reaches it.
 */
package runtime;

import android.view.animation.AlphaAnimation;

public class FormAnimation extends AlphaAnimation {

    public FormAnimation(float from, float to) {
        super(from, to);
        setDuration(300);
    }

    public void release() {
        setAnimationListener(null);
    }
}
