/*
 * Collects ad settings through chained setters and turns them into a UEAdConfig on build(). Each
 * setter writes one private field and returns the same manager. build() reads all the fields at
 * call time, so only setters called before it count. Unset fields keep defaults equal to
 * AdPlacement's defaults for the same settings.
 */
package com.brabevel.yesdk.business

import com.brabevel.yesdk.ad.YOUEAdConstants

class UEAdManager {
    /**
     * It is assigned only inside build() and read right after, so it is never read uninitialized;
     * each build() replaces it with a new config.
     */
    private  lateinit var config: UEAdConfig
    private var id: String =""
    private var data: String=""
    private var width: Float=500f
    private var height: Float =500f
    private var orientation: Int=1
    private var scenes: YOUEAdConstants.RitScenes=YOUEAdConstants.RitScenes.CUSTOMIZE_SCENES
    private var msg:String="Custom"
    private var minVideoDuration: Int=5
    private var maxVideoDuration : Int=61
    private var mCount: Int=1
    private var canPause : Boolean =true
    /**
     * Configs returned earlier stay unchanged when setters run afterwards, because each call
     * creates a new UEAdConfig from the current field values.
     */
    fun build(): UEAdConfig {
        config=UEAdConfig(
            userID=id,
            customData=data,
            orientation=orientation,
            width=width,
            height=height,
            scenes=scenes,
            msg=msg,
            minVideoDuration=minVideoDuration,
            maxVideoDuration = maxVideoDuration,
            AdCount= mCount,
            canPause = canPause
        )
        return config
    }

    fun setUserID(id:String):UEAdManager{
        this.id=id
        return this
    }

    fun setCustomData(data:String):UEAdManager{
        this.data=data
        return this
    }
    fun setOrientation(orientation:Int):UEAdManager{
        this.orientation=orientation
        return this
    }
    fun setExpressViewAcceptedSize(width:Float,height:Float):UEAdManager{
        this.width=width
        this.height=height
        return this
    }

    fun setScenes(scenes:YOUEAdConstants.RitScenes,msg: String):UEAdManager{
        this.scenes=scenes
        this.msg=msg
        return this
    }
    fun setMinVideoDuration(min:Int):UEAdManager{
        this.minVideoDuration=min
        return this
    }
    fun setMaxVideoDuration(max:Int):UEAdManager{
        this.maxVideoDuration=max
        return this
    }
    fun setAdCount(count:Int):UEAdManager{
        this.mCount=count
        return this
    }
    fun setCanInterruptVideoPlay(pause:Boolean):UEAdManager{
        this.canPause=pause
        return this
    }
}
