/*
 * Top-level Kotlin extension functions for Android code: they search strings, observe LiveData
 * while skipping nulls, measure RecyclerView items and start activities, browsers, dialers,
 * settings and the home screen. Others handle toasts, screenshots, orientation, the soft keyboard,
 * screen size, network state, bitmaps, margins and TextView compound drawables. The functions keep
 * no shared state and need no call order. Only isConnected and isMobileData share a helper: both
 * read the active network through the private getActiveNetworkInfo.
 */
package com.quavetia.frame.kotlin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import java.io.File

/*
* 扩展包
* */

/**
 * 搜索字符串索引值
 * @param searStr 搜索的字符串
 */
fun String.searchAllIndex(searStr: String): List<Int> {
    //初始化集合
    val arrayList = arrayListOf<Int>()
    // The first index is added before the loop, so a string with no match gives just [-1], and
    // every result ends with -1. Example: "abab" with "b" finds 1, then searches from 2 and finds
    // 3, then from 4 and gets -1, giving [1, 3, -1].
    var oldIndex = this.indexOf(searStr)
    arrayList.add(oldIndex)
    while (oldIndex != -1) {
        //从上一个索引往后搜索
        oldIndex = if (oldIndex < length) this.indexOf(searStr, oldIndex + 1) else -1
        arrayList.add(oldIndex)
    }
    return arrayList
}


/**
 * liveData 扩展添加观察器
 * 值为null时不回调
 * */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, observer: (T) -> Unit) {
    // The receiver is passed as the lifecycle owner, so callbacks follow that owner's lifecycle
    // and LiveData removes the observer when the owner is destroyed.
    liveData.observe(this, object : Observer<T> {
        override fun onChanged(t: T) {
            // A LiveData set to null notifies no one, so the lambda can take a non-null T.
            if (t != null) observer(t)
        }
    })
}



/*
* RecyclerView Manager
* */


/**
 * 获取item宽度
 */
fun RecyclerView.getItemWidth(position: Int): Int? {
    // findViewByPosition looks up the adapter position, so an item that is not laid out gives
    // null.
    return this.layoutManager?.findViewByPosition(position)?.measuredWidth
}

/**
 * 获取item高度
 */
fun RecyclerView.getItemHeight(position: Int): Int? {
    // As with getItemWidth, the result is null when there is no layout manager or the item is not
    // laid out.
    return this.layoutManager?.findViewByPosition(position)?.measuredHeight
}


/*
* List 扩展
* */
/**
 * list插入或替换数据
 * 索引查找存在替换 相反则插入
 */
fun MutableList<Any?>.setOrAdd(posix: Int, any: Any?) {
    // posix must be in 0..size: below size it replaces, and equal to size it appends. With size 3,
    // posix 1 replaces, 3 appends, and 5 or -1 throws IndexOutOfBoundsException.
    if (size > posix) this[posix] = any else add(posix, any)
}



/*
* Activity
* */

/**
 * 跳转Activity
 */
inline fun <reified T : Activity> Activity.startActivitySkip() {
    // T is reified, so each inline call site fixes the target class at compile time.
    startActivity(Intent().setClass(this, T::class.java))
}

/**
 * 跳转携带Bundle
 */
inline fun <reified T : Activity> Activity.startActivitySkip(bundle: Bundle, isFinish: Boolean = false) {
    startActivity(Intent().putExtras(bundle).setClass(this, T::class.java))
    // finish runs after startActivity, so the new activity is already requested when this one
    // closes.
    if (isFinish) this.finish()
}

/**
 * 跳转携带intent
 */
inline fun <reified T : Activity> Activity.startActivitySkip(intent: Intent, isFinish: Boolean = false) {
    // setClass changes the caller's own Intent and replaces any component it already named.
    startActivity(intent.setClass(this, T::class.java))
    if (isFinish) this.finish()
}

/**
 * 跳转是否关闭
 */
inline fun <reified T : Activity> Activity.startActivitySkip(isFinish: Boolean) {
    startActivity(Intent().setClass(this, T::class.java))
    if (isFinish) this.finish()
}

/**
 * 截图
 * param isDeleteStatusBar 是否删除状态栏
 */
fun Activity.screenPrint(activity: Activity, isDeleteStatusBar: Boolean = true): Bitmap {
    // The capture reads the activity parameter's decor view. The drawing cache is turned on and
    // built, then read, and destroyed once the bitmap is cut.
    val view = activity.window.decorView
    //打开图像缓存
    view.isDrawingCacheEnabled = true
    //必须调用方法，否则缓存不会生效
    view.buildDrawingCache()
    val cache = view.drawingCache
    //获取屏幕信息
    val metrics = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(metrics)
    var screenBitmap: Bitmap? = null
    // Example: with heightPixels 1920 and a 72-pixel status bar, the crop starts at y 72 and is
    // 1848 pixels tall.
    when (isDeleteStatusBar) {
        true -> {
            // The status bar height is read by name from the platform's "android" dimension
            // resources.
            val statusBarHeight: Int = activity.resources.getDimensionPixelSize(
                activity.resources.getIdentifier(
                    "status_bar_height",
                    "dimen",
                    "android"
                )
            )
            screenBitmap =
                Bitmap.createBitmap(
                    cache,
                    0,
                    statusBarHeight,
                    metrics.widthPixels,
                    (metrics.heightPixels - statusBarHeight)
                )
        }
        else -> {
            screenBitmap = Bitmap.createBitmap(cache, 0, 0, metrics.widthPixels, metrics.heightPixels)
        }
    }
    //销毁缓存
    view.destroyDrawingCache()
    // Both branches assign screenBitmap, so the non-null assertion holds.
    return screenBitmap!!
}


/**
 * 判断屏幕是否为竖屏
 */
fun Activity.isPortrait(): Boolean {
    // Both checks read the current configuration, so both return false when the orientation is
    // undefined.
    return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}

/**
 * 判断屏幕是否为横屏
 */
fun Activity.isLandscape(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

/**
 * 设置屏幕竖屏
 */
fun Activity.setPortrait() {
    // Setting requestedOrientation locks the activity to this orientation until it is set again.
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}

/**
 * 设置屏幕横屏
 */
fun Activity.setLandscape() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
}

/**
 * 设置全面屏
 */
fun Activity.setFullScreen() {
    // Both window flags are combined with or into one addFlags call.
    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN.or(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS))
}

/**
 * 显示虚拟键盘
 */
fun Activity.showKeyboard() {
    val imm =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager ?: return
    // With no focused view, a new focusable View is made to pass to the input method manager.
    val viewToFocus =
        currentFocus ?: View(this).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
    // SHOW_FORCED asks for the keyboard to open even without an explicit user request.
    imm.showSoftInput(viewToFocus, InputMethodManager.SHOW_FORCED)
}

/**
 * 隐藏虚拟键盘。
 */
fun Activity.hideKeyboard() {
    val imm =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager ?: return
    val viewToFocus = currentFocus ?: View(this)
    // The window token tells the input method manager which window's keyboard to hide.
    imm.hideSoftInputFromWindow(viewToFocus.windowToken, 0)
}







/*
* Context
* */


/**
 * 使用系统浏览器打开指定url
 *
 */
fun Context.jumpBrowser(url: String) {
    val uri = Uri.parse(url)
    // FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start the browser.
    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    startActivity(intent)
}

//打电话
fun Context.toCall(phone: String) {
    // The string is parsed as given, so the caller passes a full URI with the "tel:" scheme.
    // ACTION_CALL places the call directly and needs the CALL_PHONE permission.
    val uri = Uri.parse(phone)
    val intent = Intent(Intent.ACTION_CALL, uri).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    startActivity(intent)
}

//去打电话页面
fun Context.toCallPage(phone: String) {
    // A blank number opens the dialer through the CALL_BUTTON action. Otherwise ACTION_DIAL fills
    // in the number without calling.
    if (phone.isBlank()) {
        startActivity(Intent("android.intent.action.CALL_BUTTON").apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    } else {
        val uri = Uri.parse(phone)
        startActivity(Intent(Intent.ACTION_DIAL, uri).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }
}


/**
 * 跳转activity
 */
inline fun <reified T : Activity> Context.startActivitySkip() {
    // Unlike jumpBrowser, these Context overloads add no task flags.
    startActivity(Intent().setClass(this, T::class.java))
}

/**
 * 跳转携带bundle
 */
inline fun <reified T : Activity> Context.startActivitySkip(bundle: Bundle) {
    val bundleIntent = Intent()
    bundleIntent.putExtras(bundle)
    startActivity(bundleIntent.setClass(this, T::class.java))
}

/**
 * 跳转携带intent
 */
inline fun <reified T : Activity> Context.startActivitySkip(intent: Intent) {
    startActivity(intent.setClass(this, T::class.java))
}


//以下是使用lambda扩展Intent
inline fun <reified T : Activity> Context.goActivity(extras:  Intent.() -> Unit) {

    // The lambda runs with the new Intent as receiver, so it can call putExtra directly. setClass
    // runs after it, so the lambda cannot change the target.
    val intent = Intent().apply(extras)
    startActivity(intent.setClass(this, T::class.java))
}

//将匿名函数提取到扩展函数

fun Intent.putParameters(extras:  Intent.() -> Unit):Intent{
   // The block runs on this same Intent, and returning this lets calls chain.
   extras()
   return this
}

/**
 * Toast
 */
//Context的Toast扩展函数
fun Context.toast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, text, duration).show()
}

//Context的Toast扩展函数
fun Context.toast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, resId, duration).show()
}

//Context的Toast扩展函数居中
fun Context.centerToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    val toast = Toast.makeText(this, resId, duration)
    // Zero offsets center the toast exactly.
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

/**
 * 自定义Toast扩展函数
 *  param  layoutId 布局id
 *  param  textViewId 文本id
 *  param  gravity 位置
 */
fun Context.initToast(
    @LayoutRes layoutId: Int,
    @IdRes textViewId: Int,
    text: CharSequence,
    duration: Int = Toast.LENGTH_SHORT,
    gravity: Int = Gravity.BOTTOM,
    xOffset: Int = 0,
    yOffset: Int = 70
) {
    // Any failure is caught and printed, so the toast just doesn't show. This covers a layout
    // without textViewId or a view there that is not a TextView.
    try {
        val toast = Toast(this)
        //加载布局
        val view = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(layoutId, null)
        //设置内容
        (view.findViewById<View>(textViewId) as TextView).text = text
        // The inflated custom view replaces the default toast layout.
        toast.view = view
        toast.duration = duration
        // Offsets are in pixels from the gravity edge. By default the toast sits 70 pixels above
        // the bottom.
        toast.setGravity(gravity, xOffset, yOffset)
        toast.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}






/*
* 自适配屏幕
* */

fun Context.getScreenWidth(): Int {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager ?: return resources.displayMetrics.widthPixels
    val point = Point()
    // From API 17, getRealSize covers the whole display, including system bars. Older devices use
    // getSize, which leaves some out.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) wm.defaultDisplay.getRealSize(point)
    else wm.defaultDisplay.getSize(point)
    return point.x
}

/**
 * Mirrors getScreenWidth, returning the y size.
 */
fun Context.getScreenHeight(): Int {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager ?: return resources.displayMetrics.heightPixels
    val point = Point()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) wm.defaultDisplay.getRealSize(point)
    else wm.defaultDisplay.getSize(point)
    return point.y
}


/*
* 网络操作
* */

/**
 * 打开设置网络设置界面
 */
fun Context.openWirelessSettings() {
    startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * 是否连接到网络
 */
fun Context.isConnected(): Boolean {
    // A null NetworkInfo gives false, as does one that exists but is not connected.
    return getActiveNetworkInfo()?.isConnected == true
}

/**
 * 是否为移动数据连接
 */
fun Context.isMobileData(): Boolean {
    val info: NetworkInfo? = getActiveNetworkInfo()
    // Wi-Fi or any other non-mobile type gives false, even when connected.
    return info != null && info.isAvailable && info.type == ConnectivityManager.TYPE_MOBILE
}

//无网络时返回null
private fun Context.getActiveNetworkInfo(): NetworkInfo? {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // activeNetworkInfo is null when there is no default network.
    return cm.activeNetworkInfo
}


/**
 * 跳转到系统Home。
 */
fun Context.startHomeActivity() {
    // ACTION_MAIN with CATEGORY_HOME opens the launcher, so the app goes to the background without
    // finishing.
    val intent = Intent(Intent.ACTION_MAIN)
    intent.addCategory(Intent.CATEGORY_HOME)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}



/*
* Bitmap
* */

/**
 * 缩放bitmap到指定宽高
 * @param newWidth 修改宽度
 * @param newHeight 修改高度
 * @param recycle 是否回收原图
 */

fun Bitmap.scale(newWidth: Int, newHeight: Int, recycle: Boolean = false): Bitmap {
    // filter true scales with bilinear filtering.
    val scaleBitmap = Bitmap.createScaledBitmap(this, newWidth, newHeight, true)
    // The source is recycled only after the scaled copy exists, and only when asked and not
    // already recycled, and when the scaled copy is a different bitmap.
    if (!isRecycled && recycle && scaleBitmap !== this) recycle()
    return scaleBitmap
}


fun File.getBitmap(): Bitmap? {
    // null when the file is missing or is not a decodable image
    return BitmapFactory.decodeFile(absolutePath)
}

fun View.view2Bitmap(): Bitmap {
    // ARGB_8888 uses 4 bytes per pixel, so a 1080 by 200 view takes 864,000 bytes. The view must
    // be laid out, because a zero width or height makes createBitmap throw.
    val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bmp)
    //绘制该View的背景，没有背景时填充白色
    background?.draw(canvas) ?: canvas.drawColor(Color.WHITE)
    // The view draws after its background so its content lands on top.
    draw(canvas)
    return bmp
}


/*
* Views
* */


/*
* MARGIN
* */

var View.bottomMargin: Int
    get() {
        // Each margin property throws ClassCastException when layoutParams are not
        // MarginLayoutParams. The setter only changes the field, so the new value shows on the
        // view's next layout pass.
        return (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
    }
    set(value) {
        (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = value
    }


var View.topMargin: Int
    get() {
        return (layoutParams as ViewGroup.MarginLayoutParams).topMargin
    }
    set(value) {
        (layoutParams as ViewGroup.MarginLayoutParams).topMargin = value
    }

var View.rightMargin: Int
    get() {
        return (layoutParams as ViewGroup.MarginLayoutParams).rightMargin
    }
    set(value) {
        (layoutParams as ViewGroup.MarginLayoutParams).rightMargin = value
    }

var View.leftMargin: Int
    get() {
        return (layoutParams as ViewGroup.MarginLayoutParams).leftMargin
    }
    set(value) {
        (layoutParams as ViewGroup.MarginLayoutParams).leftMargin = value
    }




/**
 * 动态设置 字体颜色
 */
fun TextView.setColor(resId: Int) {
    // resId must be a color resource, and it is resolved without a theme.
    setTextColor(resources.getColor(resId))
}

/**
 * 动态设置 左侧drawable
 */
fun TextView.setDrawableLeft(resId: Int) {
    val drawable = context.resources.getDrawable(resId)
    // setCompoundDrawables uses the drawable's bounds as given, so bounds are set to its minimum
    // size. Empty bounds would draw nothing.
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    // Nulls clear the other three sides, so only one compound drawable stays.
    setCompoundDrawables(drawable, null, null, null)
}

/**
 * 动态设置 右侧drawable
 */
fun TextView.setDrawableRight(resId: Int) {
    // Same as setDrawableLeft, on the right side.
    val drawable = context.resources.getDrawable(resId)
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    setCompoundDrawables(null, null, drawable, null)
}

/**
 * 动态设置 上方drawable
 */
fun TextView.setDrawableTop(resId: Int) {
    // Same as setDrawableLeft, on the top side.
    val drawable = context.resources.getDrawable(resId)
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    setCompoundDrawables(null, drawable, null, null)
}

/**
 * 动态设置 底部drawable
 */
fun TextView.setDrawableBottom(resId: Int) {
    // Same as setDrawableLeft, on the bottom side.
    val drawable = context.resources.getDrawable(resId)
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    setCompoundDrawables(null, null, null, drawable)
}
