package ads;

import com.galnovo.main.bean.CountryBean;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

// 国家列表的泛型类型
public final class CountryList extends TypeToken<ArrayList<CountryBean>> { }
