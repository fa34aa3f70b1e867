package adapter;

/**
 * 定义一些列表的父类
 */
public abstract class SimpleRecyclerAdapter extends BaseRecyclerAdapter {

}
