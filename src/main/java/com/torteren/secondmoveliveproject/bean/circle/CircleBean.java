package com.torteren.secondmoveliveproject.bean.circle;

import java.io.Serializable;

/**
 * A circle as its own page shows it, with the viewer's place in it.
 */
public class CircleBean implements Serializable {
    public int id;
    public String minGroupName;
    public String groupHeads;
}
