package com.obrelor.router.app.view.LoopWheel.model;

/**
 *
 * 取值的接口，在model里面实现
 *
 */

public interface IPickerViewData {

    /**
     * 获取model显示的文本，比如 省市区三级联动
     */
    String getPickerViewText();
}
