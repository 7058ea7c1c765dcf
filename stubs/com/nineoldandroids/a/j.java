// Stand-in for the obfuscated NineOldAndroids animator com.nineoldandroids.a.j (no served jar holds it): the library's ValueAnimator.
package com.nineoldandroids.a;

import com.nineoldandroids.animation.ValueAnimator;

public class j extends ValueAnimator {
}
