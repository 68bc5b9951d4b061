package com.p7700g.video;

import androidx.fragment.app.r;

/**
 * Final subclass of r that adds no members of its own.
 */
public final class BaseFragment extends r {}
