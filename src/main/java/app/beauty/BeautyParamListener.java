package app.beauty;

import app.beauty.model.EffectItem;

/**
 * Bridges feature inputs into the beauty controller.
 */
public interface BeautyParamListener {
    /**
     * 大眼
     * @param eye
     */
    void setEyeEnlarging(float eye);

    /**
     * 瘦脸
     * @param resh
     */
    void setCheekThinning(float resh);


    /**
     * v脸
     * @param v
     */
    void setFaceShape(float v);


    /**
     * 美肤等级
     *
     * @param beauty 美肤
     */
    void setFaceBeautyLevel(float beauty);

    /**
     * 美肤等级
     *
     * @param beauty 美肤
     */
    void setSkinSoftening(float beauty);

    /**
     * 美白
     *
     * @param bleach 美白
     */
    void setBrightness(float bleach);

    /**
     * 瘦鼻
     *
     * @param resh_nose 瘦鼻
     */
    void setNoseSlimming(float resh_nose);

    /**
     * 额头
     *
     * @param forehead 额头
     */
    void setForeheadLevel(float forehead);

    /**
     * 选择滤镜
     *
     * @param effectItem 滤镜
     */
    void setFilter(EffectItem effectItem);

    /**
     * 设置滤镜
     *
     * @param progress 滤镜强度
     */
    void setFilterIntensity(float progress);

    /**
     * 滤镜
     *
     * @param name 滤镜
     */
    void setFilterName(String name);

    /**
     * 嘴形
     *
     * @param mouth 嘴形
     */
    void setMouthShaping(float mouth);

    /**
     * 下巴
     *
     * @param chin 下巴
     */
    void setChinLevel(float chin);

    /**
     *
     * @param lipsize 嘴小
     */
    void setLipLevel(float lipsize);

    /**
     * 瘦下颌
     * @param jaw 瘦下颌
     */
    void setJawLevel(float jaw);

    /**
     * Receives a value already converted from a progress position, not the raw position.
     */
    void setEyeBrighten(float valueByProgress);

    /**
     * This interface fixes no range for the value; each implementation decides how to interpret
     * it.
     */
    void setBlurLevel(float value);

    /**
     * Same as above: no range is fixed here.
     */
    void setColorLevel(float value);

    /**
     * Same as above: no range is fixed here.
     */
    void setRedLevel(float value);
}
