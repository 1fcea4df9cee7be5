package cn.com.zallaro.shellbusiness.bean.message;

import java.io.Serializable;

/**
 * 工作动态上传bean
 */
public class JobDynamicBean implements Serializable {
}
