package adapter2;

import java.util.List;

/**
 * 数据与 RecyclerView.Adapter 之间的方法定义
 *
 * @param <T>
 */
public interface ItemViewDelegate<T> {

    /**
     * @return item layout res int id
     */
    int getItemLayoutId();

    /**
     * Returns true when this delegate should render item t at position.
     */
    boolean isForViewType(T t, int position);

    /**
     * 绑定数据与显示
     *
     * @param holder   RecyclerView.ViewHolder 的原生增强版
     * @param t        泛型 model
     * @param position 单元项所属位置
     */
    void convert(CommonViewHolder holder, T t, int position);

    /**
     * Partial rebind with the payloads from a RecyclerView item change.
     */
    void convertWithPayloads(CommonViewHolder holder, T t, int position, List<Object> payloads);


}
