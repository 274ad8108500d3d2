package com.torteren.secondmoveliveproject.fragment.homeTwo;

/**
 * The follows list under its older name: the same list, views and binding as
 * AttentionFragmentCSSJ (which the fans/follows screen shows).
 */
public class AttentionFragment extends AttentionFragmentCSSJ {
}
