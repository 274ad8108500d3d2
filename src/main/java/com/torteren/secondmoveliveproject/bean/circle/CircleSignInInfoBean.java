package com.torteren.secondmoveliveproject.bean.circle;

import java.io.Serializable;

/**
 * A circle's sign-in for the viewer today.
 */
public class CircleSignInInfoBean implements Serializable {
    public int circleId;
    public String minGroupName;
    /** 1 when the viewer has signed in today. */
    public int isSign;
    /** Sign-ins today. */
    public int signinNum;
    /** Diamonds left in the circle's prize pool. */
    public int surplusDia;
}
