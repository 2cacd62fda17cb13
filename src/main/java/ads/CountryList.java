package ads;

import com.galnovo.main.bean.CountryBean;

import java.util.ArrayList;

import generics.TypeHolder;

// 国家列表的泛型类型
public final class CountryList extends TypeHolder<ArrayList<CountryBean>> { }
