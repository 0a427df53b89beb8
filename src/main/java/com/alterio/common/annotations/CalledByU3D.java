package com.alterio.common.annotations;

/** Marks a method that Unity calls. */
public @interface CalledByU3D {
}
