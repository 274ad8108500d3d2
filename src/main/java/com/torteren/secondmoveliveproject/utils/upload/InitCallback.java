package com.torteren.secondmoveliveproject.utils.upload;

/**
 * Told whether the upload client is ready; override what you need.
 */
public class InitCallback {
    public void initSucess() {
    }

    public void initFail() {
    }
}
