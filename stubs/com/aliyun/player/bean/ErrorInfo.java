// Stand-in for the AliPlayer SDK (native, not served).
package com.aliyun.player.bean;

public class ErrorInfo {
}
