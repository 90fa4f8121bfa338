package com.zj.zjsdkplug.internal.reward;

import java.util.Map;

public abstract class BaseRequest {

    public abstract Map<String, String> getParams();
}
