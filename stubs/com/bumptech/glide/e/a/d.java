// Stand-in for the obfuscated Glide target type com.bumptech.glide.e.a.d (no served jar holds it): a Glide 4.8.0 request Target.
package com.bumptech.glide.e.a;

import com.bumptech.glide.request.target.Target;

public interface d<Z> extends Target<Z> {
}
