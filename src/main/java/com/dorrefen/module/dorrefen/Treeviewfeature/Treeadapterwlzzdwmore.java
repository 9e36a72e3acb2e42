package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;

// Adapter for the tree list; builds one view holder per row type.
public class Treeadapterwlzzdwmore extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Right-button row types; typeFzzRight, typeLineRight and typeZzzRight reuse 0 to 2, the same
     * numbers as typeFzz, typeLine and typeZzz.
     */
    private final int typeFzzRight = 0;
    private final int typeLineRight = 1;
    private final int typeZzzRight = 2;
    /**
     * The Alt and Second constants share 25 to 27, so each pair names one row type. A switch can
     * label each number only once, so only the Alt names appear as cases.
     */
    private final int typeFzzRightAlt = 27;
    private final int typeLineRightAlt = 25;
    private final int typeZzzRightAlt = 26;
    private final int typeFzzRightSecond = 27;
    private final int typeLineRightSecond = 25;
    private final int typeZzzRightSecond = 26;
    private final int typeEmpty = 30;
    public boolean editMode = false;
    public boolean checkable = false;
    private final int typeFzz = 0;
    private final int typeLine = 1;
    private final int typeZzz = 2;
    private final int typeCy = 3;
    private final int typeFcy = 4;
    /**
     * These repeat 3, 4 and 7 from typeCy, typeFcy and typeCfcy and select the same layouts.
     */
    private final int typeCySecond = 3;
    private final int typeFcySecond = 4;
    private final int typeCfcy = 7;
    private final int typeCfcySecond = 7;
    public View anchorView = null;
    View firstView;
    View headerView2;
    public ItemListener listener;
    public TextView headerView;
    public TextView leftView;
    public TextView bottomText;
    public TreeViewholderfzz fzzHolder;
    public TreeViewholderfzz_rightbutton fzzRightButtonHolder;
    public TreeViewholder holder;
    public TreeViewholderzzz zzzHolder;
    public TreeViewholdercy cyHolder;
    public TreeViewholderfcy fcyHolder;
    public TreeViewholdercfcy cfcyHolder;
    public TreeViewholder_rightbutton rightButtonHolder;
    public TreeViewholderzzz_rightbutton holderZzzRightButton;
    public TreeViewholderfzz fzzHolderAlt;
    public TreeViewholderfzz_rightbutton fzzRightHolderAlt;
    public Load_foot_viewholder loadFootHolder;
    public viewholder_searchcount searchCountHolder;
    public boolean hasMore;
    public HashMap<String, String> infoMap;
    public boolean dirty;
    public ArrayList<ArrayList<Object>> checkedItems;
    public ArrayList<String> labels;
    public ArrayList<Object> dataList;
    public boolean flagAf = false;
    public boolean flagAi = false;
    public boolean flagAj = false;
    int rowCount = 0;
    int depth = 0;
    int heightIndex = -1;
    int pendingPosition = -1;
    boolean scrolled = false;
    public boolean exactMatch = false;
    ArrayList<Integer> indexList;
    public TreeModel searchData;
    public TreeModel treeDataCopy;
    public int focusIndex = -1;
    View selectedView = null;
    ArrayList<View> fzzViews;
    RecyclerView recyclerView;
    /**
     * The caller supplies the tree here, so the activity field stays null.
     */
    public Treeadapterwlzzdwmore(AddressTree dataSource,Context context) {
        this.dataSource = dataSource;
        this.context = context;
        fzzViews = new ArrayList<>();
        buttonViews = new ArrayList<>();
        checkedItems = new ArrayList<>();
        dirty = false;
        searchData = new TreeModel();
        treeDataCopy = new TreeModel();
        indexList = new ArrayList<>();
        hasMore = true;
        childItems = new ArrayList<ArrayList<Object>>();
        this.context = context;
        defaultTag = TreeConstants.DEFAULT_TAG;
    }
    int maxDepth = 20;
    String defaultTag;
    int widthIndex = -1;
    ArrayList<ArrayList<Object>> childItems;
    ArrayList<View> buttonViews;
    boolean flagT = false;
    InputMethodManager inputMethodManager;
    boolean flagU = false;
    public int gestureMode = 0;
    private Activity activity;
    int count = 0;
    public boolean flagAe = false;
    int offsetB = 0;
    int offsetC = 0;
    int offsetE = 0;
    int offsetD = 0;
    int lastPosition = -2;
    public Treeadapterwlzzdwmore() {
        if (activity != null)
            dataSource = new AddressTree(activity);
        if (context != null)
            dataSource = new AddressTree(context);
        fzzViews = new ArrayList<>();
        buttonViews = new ArrayList<>();
        checkedItems = new ArrayList<>();
        dirty = false;
        searchData = new TreeModel();
        treeDataCopy = new TreeModel();
        indexList = new ArrayList<>();
        hasMore = true;
        childItems = new ArrayList<ArrayList<Object>>();
        defaultTag = TreeConstants.DEFAULT_TAG;
    }
    /**
     * The activity also serves as the context for the data source. The context field is left null.
     */
    public Treeadapterwlzzdwmore(Activity activity) {
        this.activity = activity;
        dataSource = new AddressTree(activity);
        fzzViews = new ArrayList<>();
        buttonViews = new ArrayList<>();
        checkedItems = new ArrayList<>();
        dirty = false;
        searchData = new TreeModel();
        treeDataCopy = new TreeModel();
        indexList = new ArrayList<>();
        hasMore = true;
        childItems = new ArrayList<ArrayList<Object>>();
        defaultTag = TreeConstants.DEFAULT_TAG;
    }
    private AddressTree dataSource;
    private Context context;
    private int loadState = 0;
    /**
     * Stores the caller's model by reference and then rebuilds the rows from it.
     */
    public void setTreeData(TreeModel searchData) {
        this.searchData = searchData;
        refreshData();
    }
    public boolean firstVisible = false;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every branch overwrites anchorView and one holder field. Those fields therefore refer
        // only to the most recently created view and holder of each kind, not to every visible
        // row.
        switch (viewType) {
            case typeFzz:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_line_fzz, parent, false);
                // Each holder receives the listener reference that is current at creation. Holders
                // already built keep that reference if the field is reassigned later.
                fzzHolderAlt = new TreeViewholderfzz(anchorView, listener);
                return fzzHolderAlt;
            case typeLine:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_line, parent, false);
                holder = new TreeViewholder(anchorView, listener);
                return holder;
            case typeZzz:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_line_zzz, parent, false);
                zzzHolder = new TreeViewholderzzz(anchorView, listener);
                return zzzHolder;
            case typeCy:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_line_cy, parent, false);
                cyHolder = new TreeViewholdercy(anchorView, listener);
                return cyHolder;
            case typeCfcy:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_line_cfcy, parent, false);
                cfcyHolder = new TreeViewholdercfcy(anchorView, listener);
                return cfcyHolder;
            case typeFzzRightAlt:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_line_fzz_rightbutton, parent, false);
                fzzRightHolderAlt = new TreeViewholderfzz_rightbutton(anchorView, listener);
                return fzzRightHolderAlt;
            case typeLineRightAlt:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_line_rightbutton, parent, false);
                rightButtonHolder = new TreeViewholder_rightbutton(anchorView, listener);
                return rightButtonHolder;
            case typeZzzRightAlt:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_line_zzz_rightbutton, parent, false);
                holderZzzRightButton = new TreeViewholderzzz_rightbutton(anchorView, listener);
                return holderZzzRightButton;
            case typeEmpty:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_empty_forzuzhi_footitemzhiding, parent, false);
                // This footer holder is built without the listener, as are the load and
                // search-count holders.
                emptyFootHolder = new ViewHolder_empty_forzuzhi_footitemzhiding(anchorView);
                return emptyFootHolder;
            case typeFcy:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_line_fcy, parent, false);
                fcyHolder = new TreeViewholderfcy(anchorView, listener);
                return fcyHolder;
            // Types 5 and 6 are literal values with no named constant. Whatever supplies the view
            // types must use exactly these numbers for the load footer and the search count.
            case 5:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_load_foot, parent, false);
                loadFootHolder = new Load_foot_viewholder(anchorView);
                return loadFootHolder;
            case 6:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_searchcount, parent, false);
                searchCountHolder = new viewholder_searchcount(anchorView, listener);
                return searchCountHolder;
            // Any other type, including 8 to 24 and numbers above 30, falls back to the fcy layout
            // instead of failing.
            default:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_line_fcy, parent, false);
                fcyHolder = new TreeViewholderfcy(anchorView, listener);
                return fcyHolder;
        }
    }

    public ViewHolder_empty_forzuzhi_footitemzhiding emptyFootHolder;

    /**
     * Callbacks shared by every row holder that receives the listener.
     */
    public interface ItemListener {
        public void onItemClick(View view, int position);

        public boolean onItemTouch(View v, MotionEvent event);

        public boolean onItemLongClick(View view);
    }
}
