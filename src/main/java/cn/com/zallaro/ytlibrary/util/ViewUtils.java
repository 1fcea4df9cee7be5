/*
 * Collects static helpers for views: trimmed text from text views, dp and sp to pixel conversion
 * from the resource display metrics, screen size, and a reused toast. It also finds the first or
 * last visible position of a RecyclerView for linear, grid and staggered layouts. In the staggered
 * case each span reports a position, and the array is reduced with findMin or findMax.
 */
package cn.com.zallaro.ytlibrary.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * View工具类（附加一些TextView和EditView的工具方法）
 * 
 *
 */
public class ViewUtils {

	/**
	 * Created on the first showToast call with the application context and reused afterwards, so
	 * later messages replace the shown text.
	 */
	static Toast toast;

	/**
	 * 获取EditText内容（非null）
	 */
	public static String getText(EditText view) {
		String str = "";
		if (view != null) {
			// The text is trimmed, so "  ab " returns "ab", and a null view gives "".
			str = view.getText().toString().trim();
		}
		return str;
	}

	/**
	 * 获取TextView内容（非null）
	 */
	public static String getText(TextView view) {
		String str = "";
		if (view != null) {
			str = view.getText().toString().trim();
		}
		return str;
	}

	/**
	 * Convert Dp to Pixel
	 */
	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds positive results to nearest, e.g. 3 dp at density 1.5
		// is 4.5 and becomes 5.
		return (int) (dp * scale + 0.5f);
	}

	public static int spToPx(Context context, float sp) {
		float scale = context.getResources().getDisplayMetrics().scaledDensity;
		// Same rounding as dpToPx, but with scaledDensity, which includes the user font scale.
		return (int) (sp * scale + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static void showToast(Context context, String msg) {
		if (toast == null) {
			// The passed context is not kept; only its application context goes into the toast.
			toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		}
		toast.setText(msg);
		toast.show();
	}


	/**
	 * 获取RecyclerView 当前显示的第一个view的位置
	 */
	public static int getFirstVisiblePosition(RecyclerView recyclerView) {
		int firstVisibleItem = 0;
		if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
			firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
		} else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
			firstVisibleItem = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
		} else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
			StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
			// Each span reports its own first visible item, so spans reporting {3, 2} give a first
			// visible position of 2.
			int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
			staggeredGridLayoutManager.findFirstVisibleItemPositions(lastPositions);
			firstVisibleItem = findMin(lastPositions);
		}
		return firstVisibleItem;
	}

	/**
	 * 获取RecyclerView 当前显示的最后一个view的位置
	 */
	public static int getLastVisiblePosition(RecyclerView recyclerView) {
		int lastVisibleItem = 0;
		if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
			lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
		} else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
			lastVisibleItem = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
		} else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
			StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
			int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
			// Each span reports its own last visible item, so spans reporting {7, 8} give 8.
			staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
			lastVisibleItem = findMax(lastPositions);
		}else{
			// Any other layout manager reports the last item index as visible, and an empty
			// adapter gives -1; the first-position method returns 0 for such managers.
			lastVisibleItem = recyclerView.getLayoutManager().getItemCount() - 1;
		}
		return lastVisibleItem;
	}

	//找到数组中的最大值
	private static int findMax(int[] lastPositions) {
		// An empty array returns Integer.MIN_VALUE because the loop never runs; findMin likewise
		// returns Integer.MAX_VALUE.
		int max = Integer.MIN_VALUE;
		for (int value : lastPositions) {
			if (value > max) {
				max = value;
			}
		}
		return max;
	}

	//找到数组中的最小值
	public static int findMin(int[] lastPositions) {
		int min = Integer.MAX_VALUE;
		for (int value : lastPositions) {
			if (value < min) {
				min = value;
			}
		}
		return min;
	}


}
