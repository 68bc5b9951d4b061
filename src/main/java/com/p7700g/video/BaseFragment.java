package com.p7700g.video;

import androidx.fragment.app.FragmentManager;

/**
 * Final subclass of FragmentManager that adds no members of its own.
 */
public final class BaseFragment extends FragmentManager {}
