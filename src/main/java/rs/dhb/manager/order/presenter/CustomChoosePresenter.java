/*
 * Pages through a client search, keeping every loaded row in one growing list. loadData asks
 * RequestService.searchClients for one page, using an offset and count from buildPageQuery. The
 * observer appends the page, advances pageIndex and hands the whole list to the view. reset must
 * come before a new search, so that the offset returns to zero and old rows are dropped.
 */
package rs.dhb.manager.order.presenter;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.daggerbase.BasePresenter;
import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.utils.RequestService;
import com.rs.dhb.utils.SimpleObserver;

import data.dhb.db.BaseClient;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rs.dhb.manager.order.activity.MCustomChooseActivity;

public class CustomChoosePresenter extends BasePresenter {
    public static final int PAGE_SIZE = 30 ;
    /**
     * Number of pages already appended; zero means the next load fetches the first page.
     */
    private int pageIndex = 0 ;
    /**
     * Holds every row from all loaded pages; it is passed as a whole to onDataLoaded each time.
     */
    private List<BaseClient>  items ;

    @Inject
    public CustomChoosePresenter(BaseView mActivity) {
        this.mActivity = mActivity ;
        this.items = new ArrayList<>()  ;
    }



    public void reset(){
        pageIndex = 0 ;
        items.clear();
    }

    public void loadData(String keywords){

        RequestService.searchClients(keywords,buildPageQuery())
             .subscribe(new SimpleObserver() {
                 @Override
                 public void onNext(@NonNull Object o) {
                     handleResult((List<BaseClient>) o);
                 }

                 // An empty or null page shows the empty state only on the first page; a later
                 // empty page changes nothing. Both casts require the view to be an
                 // MCustomChooseActivity.
                 public void handleResult(@NonNull List<BaseClient> list){
                     if (null == list || list.size () == 0){
                         if (pageIndex == 0){
                             ((MCustomChooseActivity)mActivity).setEmptyState(true);
                         }
                         return;
                     }

                     // one extra row is requested to tell whether another page exists
                     if (list.size() == PAGE_SIZE + 1){
                         list.remove(list.size() - 1);
                     }else {
                         ((MCustomChooseActivity)mActivity).setNoMoreData(true);
                     }

                     // A full page has its extra row dropped before it is appended. A shorter page
                     // is the last one, so the view is told there is no more data.
                     items.addAll(list);
                     pageIndex ++ ;
                    mActivity.onDataLoaded(0,items);
                 }

                 @Override
                 public void onError(@NonNull Throwable e) {
                     e.printStackTrace();

                     mActivity.onLoadError(0, AppHelper.appContext.getString(R.string.jiazaishibai_gds));
                 }
             });


    }

    @Override
    public void parseData(int what, Object data) {

    }

    @Override
    public void onFailed(int what, Object data) {

    }

    /**
     * Builds "offset,count": with pageIndex 2 this gives "60,31", asking for 31 rows starting at
     * row 60.
     */
    private String buildPageQuery(){
        return pageIndex * PAGE_SIZE + "," + (1 + PAGE_SIZE);
    }

}
