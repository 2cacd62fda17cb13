package com.galnovo.im.event

import com.galnovo.common.bean.CommonWordsBean

/** A quick phrase was edited. */
class CommonWordsEditEvent(val bean: CommonWordsBean)
