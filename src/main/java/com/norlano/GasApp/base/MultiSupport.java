package com.norlano.GasApp.base;

/**
 * 多布局支持
 *
 * @param <T>
 */
public interface MultiSupport<T> {
    /**
     * 根据条目取得条目类型
     *
     * @param position
     * @param bean
     * @return
     */
    int getItemType(int position, T bean);

    /**
     * 根据类型返回布局id
     *
     * @param type
     * @return
     */
    int getLayoutId(int type);

    /*
    * 返回布局的类型数量
    * */
    int getViewTypeCount();
}
