package com.galnovo.im.event

import com.galnovo.common.bean.CommonWordsBean

/** The quick phrase list, in its saved order. */
class CommonWordsListEvent(val list: MutableList<CommonWordsBean>?)
