/*
 * Registers BaseModel with GsonUtils at class load, and each constructed instance's runtime class
 * as its subtype.
 */
package com.elmerel.common.models;

import com.elmerel.common.utilities.GsonUtils;

public class BaseModel
{
    static
    {
        GsonUtils.registerClass(BaseModel.class);
    }

    private synchronized void registerClass()
    {
        GsonUtils.registerSubType(this.getClass(),BaseModel.class);
    }

    public BaseModel()
    {
        registerClass();
    }
}
