package unnamed;

import android.os.Bundle;
import android.support.v4.content.Loader;

public abstract class AbstractLoaderHost {

	public boolean isLoadingEnabled() {
		return false;
	}

	/**
	 * Loader回调
	 */
	public interface LoaderCallbacks {

		/**
		 * 创建所需的Loader
		 * @param id 载入的ID
		 * @param args 载入的数据
		 * @return Loader对象
		 */
		Loader createLoader(int id, Bundle args);

		/**
		 * 结束Loader载入
		 * @param loader 创建的Loader对象
		 * @param data 载入的数据
		 */
		void finishLoad(Loader loader, Object data);

		/**
		 * 重置Loader
		 * @param loader 创建的Loader对象
		 */
		void resetLoader(Loader loader);
	}
}
