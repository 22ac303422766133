package com.baidu.netdisk.network.parser;

import androidx.annotation.Keep;

import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.response.HttpResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * 接口：定义所有Api结果解析基类
 * 
 * @param <T> 返回数据类型
 */
@Keep
public interface IApiResultParseable<T> {

    /**
     * 将Http返回结果response解析成对外接口提供的用户的类型
     * 
     * @param httpRet
     *            http返回结果
     * @return 用户需要的类型（业务方自己定义）
     */
    public T parse(HttpResponse httpRet) throws JSONException, RemoteException, IOException;
}
