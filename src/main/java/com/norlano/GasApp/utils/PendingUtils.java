/*
 * Starts activities, or marks a return, with a fixed pair of enter and exit animations from the
 * app's animation resources. Each method first launches the intent (the back* methods launch
 * nothing) and then calls overridePendingTransition, which must come right after the start or
 * finish call to apply to that transition. Every animation choice exists twice: once taking an
 * Activity, and once taking a Fragment whose host activity supplies the transition.
 */
package com.norlano.GasApp.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.example.boshenggasstationapp.R;

/**
 * @Title: PendingUtils.java 
 * @Type: PendingUtils  
 * @Description: TODO(Activity启动动画) 
 */
public class PendingUtils {


	public enum PendingType{
		NONE,MOVE,ALPHA
	}

	/**
	 * Throws on construction, so the class is used only through its static methods, even if the
	 * constructor is reached by reflection.
	 */
	private PendingUtils(){
		throw new Error("Do not need instantiate!");
	}
	
	public static void startActivity(Activity context, Intent intent){
		context.startActivity(intent);
        context.overridePendingTransition(R.anim.open_next,R.anim.close_main);
	}
	/**
	 * Pairs the main-screen open animation with a fade-out of the current screen, the reverse of
	 * the pairing in startActivity.
	 */
	public static void startActivityConvert(Activity context, Intent intent){
		context.startActivity(intent);
        context.overridePendingTransition(R.anim.open_main,R.anim.alpha_colse);
	}
	public static void startActivityForResult(Activity context, Intent intent,int requestCode){
		context.startActivityForResult(intent, requestCode);
		context.overridePendingTransition(R.anim.open_next,R.anim.close_main);
	}
	/**
	 * Starts and finishes nothing; it only sets the animation for a transition the caller
	 * triggers, so it has to be called right after the caller's own finish().
	 */
	public static void backActivity(Activity context){
		context.overridePendingTransition(R.anim.open_main,R.anim.close_next);
	}
	//透明动画
	public static void startAlphaActivity(Activity context, Intent intent){
		context.startActivity(intent);
        context.overridePendingTransition(R.anim.alpha_open, R.anim.alpha_colse);
	}
	public static void startAlphaActivityForResult(Activity context, Intent intent,int requestCode){
		context.startActivityForResult(intent, requestCode);
		context.overridePendingTransition(R.anim.alpha_open, R.anim.alpha_colse);
	}
	public static void backAlphaActivity(Activity context){
		context.overridePendingTransition(R.anim.alpha_open, R.anim.alpha_colse);
	}


	/**
	 * The Fragment overloads start through the fragment but take the animation from getActivity(),
	 * so the fragment must be attached; a detached fragment has no activity and the call fails.
	 */
	public static void startActivity(Fragment fragment, Intent intent){
		fragment.startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.open_next,R.anim.close_main);
	}
	public static void startActivityConvert(Fragment fragment, Intent intent){
		fragment.startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.open_main,R.anim.alpha_colse);
	}
	public static void startActivityForResult(Fragment fragment, Intent intent,int requestCode){
		fragment.startActivityForResult(intent, requestCode);
		fragment.getActivity().overridePendingTransition(R.anim.open_next,R.anim.close_main);
	}
	public static void backActivity(Fragment fragment){
		fragment.getActivity().overridePendingTransition(R.anim.open_main,R.anim.close_next);
	}
	//透明动画
	public static void startAlphaActivity(Fragment fragment, Intent intent){
		fragment.startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.alpha_open, R.anim.alpha_colse);
	}
	public static void startAlphaActivityForResult(Fragment fragment, Intent intent,int requestCode){
		fragment.startActivityForResult(intent, requestCode);
		fragment.getActivity().overridePendingTransition(R.anim.alpha_open, R.anim.alpha_colse);
	}
	public static void backAlphaActivity(Fragment fragment){
		fragment.getActivity().overridePendingTransition(R.anim.alpha_open, R.anim.alpha_colse);
	}
}
