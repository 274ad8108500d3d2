package com.torteren.secondmoveliveproject.bean;

/**
 * EventBus event: the device's location was found.
 */
public class LocSuccessEvent {
}
