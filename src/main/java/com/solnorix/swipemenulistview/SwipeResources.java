/*
 * Fixed integer resource ids for the swipe list view's header and footer layouts, their text
 * strings and their child views, grouped by resource kind.
 */
package com.solnorix.swipemenulistview;

public final class SwipeResources {
	public static final class LayoutIds {
		/**
		 * These are compile-time constants, so Java inlines them into callers; changing a value
		 * needs those callers recompiled, and each id works only if it equals the one the compiled
		 * resources assign.
		 */
		public static final int listview_foot = 0x7f03001a;
		public static final int listview_head = 0x7f03001b;
	}
	
	public static final class StringIds {
		public static final int final_update_time = 0x7f09001c;
        public static final int last_update = 0x7f09004d;
        public static final int listview_foot_loading = 0x7f090050;
        public static final int loading_data = 0x7f090052;
        public static final int no_more_data = 0x7f090056;
        public static final int pull_to_refresh = 0x7f090065;
        public static final int refreshing = 0x7f090067;
        public static final int release_to_refresh = 0x7f090069;
	}
	
	public static final class ViewIds {
		public static final int foot_progress = 0x7f080095;
        public static final int foot_promt = 0x7f080096;
		public static final int head_arrowImageView = 0x7f080098;
		public static final int head_contentLayout = 0x7f080097;
		public static final int head_progressBar = 0x7f080099;
		public static final int head_tipsTextView = 0x7f08009a;
	}
}
