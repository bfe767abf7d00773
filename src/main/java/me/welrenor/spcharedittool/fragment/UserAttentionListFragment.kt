/*
 * Shows one paged list of followed, liked or collected entries, and picks the request, the adapter
 * and the layout from two serializable arguments. initView wires a swipe refresh and one of three
 * lazily built adapters, initData asks the presenter for the first page, and each adapter's
 * load-more callback calls getList again with the shared page counter mPage. The presenter answers
 * through the three result callbacks. They parse each JSON string into a bean, replace the rows on
 * the first page or append them otherwise, advance mPage, and then finish or end load-more by
 * comparing against totalPage. For the dynamic type the fragment also listens on EventBus, so a
 * posted refresh event reloads page one.
 */
package me.welrenor.spcharedittool.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.adapter.DiscoverItemAdapter
import me.welrenor.spcharedittool.adapter.HomeProviderMultiAdapter
import me.welrenor.spcharedittool.adapter.StaffAdapter
import me.welrenor.spcharedittool.base.BasePresenter
import me.welrenor.spcharedittool.base.BaseViewBindingFragment2
import me.welrenor.spcharedittool.bean.DiscoverBean
import me.welrenor.spcharedittool.bean.HomeBaseEntityBean
import me.welrenor.spcharedittool.bean.SiteBean
import me.welrenor.spcharedittool.bean.event.GeneratingEvent
import me.welrenor.spcharedittool.contract.AttentionContract
import me.welrenor.spcharedittool.databinding.FragmentAttentionListBinding
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.presenter.AttentionPresenter
import me.welrenor.spcharedittool.ui.DetailDynamicActivity
import me.welrenor.spcharedittool.util.EventUtils
import me.welrenor.spcharedittool.util.JsonUtils
import me.welrenor.spcharedittool.util.ToastUtils
import me.welrenor.spcharedittool.util.isLogin
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The no-argument primary constructor is the one the framework calls when it recreates the
 * fragment, so type and activityType must always be read back from the arguments bundle and never
 * kept in fields.
 */
class UserAttentionListFragment() : BaseViewBindingFragment2<FragmentAttentionListBinding>(), AttentionContract.View {

    /** Both choices travel as arguments, so a fragment the system recreates keeps them. */
    constructor(type: AttentionType, activityType: ActivityType) : this() {
        arguments = Bundle().apply {
            putSerializable("type", type)
            putSerializable("activityType", activityType)
        }
    }

    /**
     * Both getters read the bundle on every access, and requireArguments throws when the fragment
     * was built with the bare constructor and given no bundle.
     */
    val type: AttentionType get() = requireArguments().getSerializable("type") as AttentionType
    val activityType: ActivityType get() = requireArguments().getSerializable("activityType") as ActivityType

    /**
     * The override below reads this delegate during construction, so the presenter is created
     * then, and the base class and this fragment hold the same instance.
     */
    private val mPresenter: AttentionPresenter by lazy { AttentionPresenter(this) }
    /**
     * Page size sent with every list request, whatever the mode.
     */
    private val mSize = 30
    /**
     * Number of the next page to request. It starts at 1 and is reset to 1 on pull-to-refresh and
     * on a refresh event. The follow and collect callbacks raise it only after a non-empty page,
     * and the thumb-up callback raises it after every non-null result.
     */
    private var mPage = 1
    override val presenter: BasePresenter = mPresenter

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // Stores the binding that the base class reads. attachToParent is false because the
        // fragment machinery adds the view itself.
        binding = FragmentAttentionListBinding.inflate(layoutInflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Only the dynamic list subscribes, because it alone must reload when a like is posted.
        // This registration is paired with the unregister in onDestroyView, and it runs again if
        // the view is rebuilt.
        if (type == AttentionType.dynamic) EventBus.getDefault().register(this)
        binding.apply {
            // Resetting the counter makes getList request page 1, so the callbacks take their
            // replace path rather than appending to stale rows.
            srlLayout.setOnRefreshListener {
                mPage = 1
                getList()
            }
            rvList.apply {
                // The adapters are lazy, so only the one chosen here is built. Any type other than
                // staff or dynamic falls through to the invitation adapter.
                adapter = when (type) {
                    AttentionType.staff -> staffAdapter
                    AttentionType.dynamic -> discoverItemAdapter
                    else -> invitationAdapter
                }
                layoutManager = when (type) {
                    AttentionType.staff -> {
                        addItemDecoration(StaffItemDecoration(this))
                        // Four equal columns for staff entries.
                        GridLayoutManager(
                            mContext, 4
                        ).apply {
                            // the last item takes the whole row
                            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                override fun getSpanSize(position: Int): Int {
                                    // Example: with 9 items, positions 0 to 7 take one span each
                                    // and fill two rows of four, and position 8 takes all 4 spans
                                    // on a row of its own. The check reads itemCount at layout
                                    // time, so it follows the list as pages are appended.
                                    return if (position == staffAdapter.itemCount - 1) {
                                        4
                                    } else {
                                        1
                                    }
                                }
                            }
                        }
                    }
                    AttentionType.dynamic -> {
                        addOnScrollListener(DynamicScrollListener())
                        addItemDecoration(DynamicItemDecoration(this))
                        // Two vertical columns. GAP_HANDLING_NONE stops the manager from moving
                        // items between columns to close the gaps that uneven item heights leave.
                        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                            this.gapStrategy =
                                StaggeredGridLayoutManager.GAP_HANDLING_NONE
                        }
                    }
                    else -> LinearLayoutManager(mContext)
                }
            }
        }
    }

    /**
     * The first request goes out with mPage still at 1.
     */
    override fun initData() {
        getList()
    }

    override fun initClickListener() {

    }

    /**
     * Maps each mode and type pair to one presenter call with a fixed code. Attention uses
     * myFollowList with 2, 3 and 1, Like uses thumbUpList with "3" and "1", and Collect uses
     * collectList with "5" and "3". Pairs that are not listed send no request, so no result
     * callback follows them.
     */
    private fun getList() {
        when (activityType) {
            ActivityType.Attention -> {
                when (type) {
                    AttentionType.staff -> mPresenter.myFollowList(2, mSize, mPage)
                    AttentionType.dynamic -> mPresenter.myFollowList(3, mSize, mPage)
                    AttentionType.invitation -> mPresenter.myFollowList(1, mSize, mPage)
                    else -> {}
                }
            }
            ActivityType.Like -> {
                when (type) {
                    AttentionType.dynamic -> mPresenter.thumbUpList("3", mSize, mPage)
                    AttentionType.invitation -> mPresenter.thumbUpList("1", mSize, mPage)
                    else -> {}
                }
            }
            ActivityType.Collect -> {
                when (type) {
                    AttentionType.staff -> mPresenter.collectList("5", mSize, mPage)
                    AttentionType.dynamic -> mPresenter.collectList("3", mSize, mPage)
                    else -> {}
                }
            }
            else -> {
            }
        }

    }

    /**
     * Adapter for the dynamic type. It handles the like button in place, and item taps open the
     * detail screen.
     */
    private val discoverItemAdapter by lazy {
        DiscoverItemAdapter(arrayListOf()).apply {
            // Registering ll_like as a child-click view is what lets the child-click listener
            // below fire for that button.
            addChildClickViewIds(R.id.ll_like)
            // Load-more calls getList with the current mPage, which the previous result callback
            // has already advanced to the next page.
            loadMoreModule.setOnLoadMoreListener {
                getList()
            }
            setOnItemChildClickListener { adapter, view, position ->
                var bean = this.getItem(position)
                if (bean != null) {
                    // A tap from a user who is not logged in changes nothing.
                    if (isLogin(mContext)) {
                        if (view.id == R.id.ll_like) {
                            if (activityType == ActivityType.Attention) {
                                // Only the Attention mode sends the like to the server. The new
                                // state is the negation of the flag, read before the flag is
                                // flipped below.
                                mPresenter.actionThumbUp("3", bean.id, !bean.isIsThumbUp)
                            }
                            // The count is adjusted before the flag flips, so it moves in the
                            // direction of the new state. Example: count 5 with the flag false
                            // becomes 6 with the flag true, and a second tap returns it to 5 with
                            // the flag false.
                            bean.thumbUp = if (!bean.isIsThumbUp) bean.thumbUp + 1 else bean.thumbUp - 1
                            bean.isIsThumbUp = !bean.isIsThumbUp
                            // Rebinds only the tapped row, so the new count and icon show without
                            // a full refresh.
                            notifyItemChanged(position)
                        }
                    }
                }
            }
            // Load-more fires early, when the list is about 12 items from its end.
            loadMoreModule.preLoadNumber = 12
            // 设置item 回调
            setOnItemClickListener { adapter, _, position ->
                if (activityType == ActivityType.Attention) {
                    // Only the Attention mode opens the detail screen, passing the tapped entry's
                    // id.
                    DetailDynamicActivity.launch(requireActivity(), this.getItem(position).id)
                } else if (activityType == ActivityType.Like) {

                }
            }
        }
    }

    /**
     * Result of myFollowList. The spinner stops first, and a null result does nothing else. The
     * server's page number decides whether rows are replaced or appended, and it also decides the
     * load-more state.
     */
    override fun myFollowListResult(result: PageResult<String>?) {
        binding.srlLayout.isRefreshing = false
        result?.apply {
            when (list.isNotEmpty()) {
                true -> {
                    // The counter advances only when the page had rows, so an empty page leaves
                    // the next request on the same number.
                    mPage++
                    binding.llNull.llNullLayout.visibility = View.GONE
                    when (type) {
                        AttentionType.staff -> {
                            // Page 1 replaces the adapter's rows and later pages append to them. A
                            // refresh therefore clears what earlier scrolling loaded.
                            when (result.page == 1) {
                                true -> {
                                    staffAdapter.setList(result.list.map {
                                        JsonUtils.fromJson(it, SiteBean.MenusDTO::class.java)
                                    })
                                }
                                else -> {
                                    staffAdapter.addData(result.list.map {
                                        JsonUtils.fromJson(it, SiteBean.MenusDTO::class.java)
                                    })
                                }
                            }
                        }
                        AttentionType.dynamic -> {
                            when (result.page == 1) {
                                true -> {
                                    discoverItemAdapter.setList(result.list.map {
                                        JsonUtils.fromJson(it, DiscoverBean::class.java)
                                    })
                                }
                                else -> {
                                    discoverItemAdapter.addData(result.list.map {
                                        JsonUtils.fromJson(it, DiscoverBean::class.java)
                                    })
                                }
                            }
                        }
                        AttentionType.invitation -> {
                            // Each string is parsed as a map first. Its "content" entry is then
                            // parsed again into the entity, and the raw text is kept in json.
                            result.list.map {
                                JsonUtils.fromJson(it, Map::class.java)
                            }.map {
                                JsonUtils.fromJson(it["content"].toString(), HomeBaseEntityBean::class.java)
                                    .apply {
                                        json = it["content"].toString()
                                    }
                            }.let { if (result.page == 1) invitationAdapter.setList(it) else invitationAdapter.addData(it) }
                        }
                        else -> {}
                    }
                }
                else -> {
                    // An empty first page (also on refresh) drops the rows and shows the empty
                    // placeholder. An empty later page keeps the existing rows.
                    if (mPage == 1) {
                        (binding.rvList.adapter as BaseQuickAdapter<*, *>).setList(null)
                        // The same empty-state title is set in all three result callbacks.
                        binding.llNull.tvTitle.text = "暂无动态"
                        binding.llNull.llNullLayout.visibility = View.VISIBLE
                    }
                }
            }
            // Example: page 2 of 5 calls loadMoreComplete, and the next scroll fetches page 3
            // because mPage was just raised. Page 5 of 5 calls loadMoreEnd, which stops further
            // load-more calls. Passing false leaves the end footer showing.
            when (result.page >= result.totalPage) {
                true -> {
                    when (type) {
                        AttentionType.staff -> {
                            staffAdapter.loadMoreModule.loadMoreEnd(false)
                        }
                        AttentionType.dynamic -> {
                            discoverItemAdapter.loadMoreModule.loadMoreEnd(false)
                        }
                        AttentionType.invitation -> {
                            invitationAdapter.loadMoreModule.loadMoreEnd(false)
                        }
                        else -> {}
                    }
                }
                else -> {
                    when (type) {
                        AttentionType.staff -> {
                            staffAdapter.loadMoreModule.loadMoreComplete()
                        }
                        AttentionType.dynamic -> {
                            discoverItemAdapter.loadMoreModule.loadMoreComplete()
                        }
                        AttentionType.invitation -> {
                            invitationAdapter.loadMoreModule.loadMoreComplete()
                        }
                        else -> {}
                    }
                }
            }

        }
    }

    /**
     * The refresh event is posted before the result is checked, so every registered dynamic list,
     * this one included, reloads from page one even when the like failed. An empty or null result
     * only adds a failure toast, and the count already flipped on the row stays until that reload
     * replaces it.
     */
    override fun actionThumbUpResult(result: String?) {
        EventBus.getDefault().post(GeneratingEvent().apply {
            this.type = GeneratingEvent.Type.refresh
        })
        when (TextUtils.isEmpty(result)) {
            true -> {
                ToastUtils.showLongToast(mContext, "点赞失败")
            }
            else -> {

            }
        }
    }

    /**
     * Result of collectList. It follows the same steps as myFollowListResult, but it tests the
     * empty state against the server's page number, and invitation rows replace the list on every
     * page instead of appending.
     */
    override fun collectListResult(result: PageResult<String>?) {
        binding.srlLayout.isRefreshing = false
        result?.apply {
            when (list.isNotEmpty()) {
                true -> {
                    mPage++
                    binding.llNull.llNullLayout.visibility = View.GONE
                    when (type) {
                        AttentionType.staff -> {
                            when (result.page == 1) {
                                true -> {
                                    staffAdapter.setList(result.list.map {
                                        JsonUtils.fromJson(it, SiteBean.MenusDTO::class.java)
                                    })
                                }
                                else -> {
                                    staffAdapter.addData(result.list.map {
                                        JsonUtils.fromJson(it, SiteBean.MenusDTO::class.java)
                                    })
                                }
                            }
                        }
                        AttentionType.dynamic -> {
                            when (result.page == 1) {
                                true -> {
                                    discoverItemAdapter.setList(result.list.map {
                                        JsonUtils.fromJson(it, DiscoverBean::class.java)
                                    })
                                }
                                else -> {
                                    discoverItemAdapter.addData(result.list.map {
                                        JsonUtils.fromJson(it, DiscoverBean::class.java)
                                    })
                                }
                            }
                        }
                        AttentionType.invitation -> {
                            invitationAdapter.setList(result.list.map {
                                JsonUtils.fromJson(it, Map::class.java)
                            }.map {
                                JsonUtils.fromJson(it["content"].toString(), HomeBaseEntityBean::class.java)
                                    .apply {
                                        json = it["content"].toString()
                                    }
                            })
                        }
                        else -> {}
                    }
                }
                else -> {
                    // An empty result whose page is 1 clears the rows and shows the placeholder.
                    // Empty later pages leave the list as it is.
                    when (result.page) {
                        1 -> {
                            (binding.rvList.adapter as BaseQuickAdapter<*, *>).setList(null)
                            binding.llNull.tvTitle.text = "暂无动态"
                            binding.llNull.llNullLayout.visibility = View.VISIBLE
                        }
                        else -> {

                        }
                    }

                }
            }
            // The load-more state again follows the server's page against totalPage, as in the
            // follow callback.
            when (result.page >= result.totalPage) {
                true -> {
                    when (type) {
                        AttentionType.staff -> {
                            staffAdapter.loadMoreModule.loadMoreEnd(false)
                        }
                        AttentionType.dynamic -> {
                            discoverItemAdapter.loadMoreModule.loadMoreEnd(false)
                        }
                        AttentionType.invitation -> {
                            invitationAdapter.loadMoreModule.loadMoreEnd(false)
                        }
                        else -> {}
                    }
                }
                else -> {
                    when (type) {
                        AttentionType.staff -> {
                            staffAdapter.loadMoreModule.loadMoreComplete()
                        }
                        AttentionType.dynamic -> {
                            discoverItemAdapter.loadMoreModule.loadMoreComplete()
                        }
                        AttentionType.invitation -> {
                            invitationAdapter.loadMoreModule.loadMoreComplete()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Adapter for the staff grid. Load-more calls getList in the same way as the other adapters.
     */
    private val staffAdapter by lazy {
        StaffAdapter(arrayListOf()).apply {
            loadMoreModule.setOnLoadMoreListener {
                getList()
            }
            setPd(10)
            setOnItemClickListener { adapter, view, position ->
                val item = data[position]
                // A tap hands the entry's event and urlType to EventUtils.eventSkip, together with
                // the fragment's current context.
                EventUtils.eventSkip(this@UserAttentionListFragment.context, item.event, item.urlType)
            }
        }
    }

    /**
     * Result of thumbUpList. Unlike the other two callbacks, it decides the empty state and the
     * load-more state from the local mPage, and it raises mPage after every non-null result,
     * including an empty one.
     */
    override fun thumbUpListResult(result: PageResult<String>?) {
        val context = mContext
        // Returns before touching the binding when the host context is gone or destroyed.
        if (context == null || context.isDestroyed) return
        binding.srlLayout.isRefreshing = false
        result?.apply {
            // isNullOrEmpty also treats a null list as empty, which sends it to the empty-state
            // branch.
            when (list.isNullOrEmpty()) {
                false -> {
                    binding.llNull.llNullLayout.visibility = View.GONE
                    when (type) {
                        AttentionType.staff -> {
                            when (result.page == 1) {
                                true -> {
                                    staffAdapter.setList(result.list.map {
                                        JsonUtils.fromJson(it, SiteBean.MenusDTO::class.java)
                                    })
                                }
                                else -> {
                                    staffAdapter.addData(result.list.map {
                                        JsonUtils.fromJson(it, SiteBean.MenusDTO::class.java)
                                    })
                                }
                            }
                        }
                        AttentionType.dynamic -> {
                            when (result.page == 1) {
                                true -> {
                                    discoverItemAdapter.setList(result.list.map {
                                        JsonUtils.fromJson(it, DiscoverBean::class.java)
                                    })
                                }
                                else -> {
                                    discoverItemAdapter.addData(result.list.map {
                                        JsonUtils.fromJson(it, DiscoverBean::class.java)
                                    })
                                }
                            }
                        }
                        AttentionType.invitation -> {
                            // The same two-step parse.
                            result.list.map {
                                JsonUtils.fromJson(it, Map::class.java)
                            }.map {
                                JsonUtils.fromJson(it["content"].toString(), HomeBaseEntityBean::class.java)
                                    .apply {
                                        json = it["content"].toString()
                                    }
                            }.let { if (result.page == 1) invitationAdapter.setList(it) else invitationAdapter.addData(it) }
                        }
                        else -> {}
                    }
                }
                else -> {
                    // The empty state shows on an empty first page, going by the local counter,
                    // and the rows shown before go.
                    when (mPage) {
                        1 -> {
                            (binding.rvList.adapter as BaseQuickAdapter<*, *>).setList(null)
                            binding.llNull.tvTitle.text = "暂无动态"
                            binding.llNull.llNullLayout.visibility = View.VISIBLE
                        }
                        else -> {

                        }
                    }

                }
            }
            // The comparison uses mPage before the increment below. Example: with mPage 1 and
            // totalPage 1, load-more ends and mPage becomes 2. With mPage 2 and totalPage 4,
            // load-more completes and the next request asks for page 3.
            when (mPage >= result.totalPage) {
                true -> {
                    when (type) {
                        AttentionType.staff -> {
                            staffAdapter.loadMoreModule.loadMoreEnd(
                                false
                            )
                        }
                        AttentionType.dynamic -> {
                            discoverItemAdapter.loadMoreModule.loadMoreEnd(
                                false
                            )
                        }
                        AttentionType.invitation -> {
                            invitationAdapter.loadMoreModule.loadMoreEnd(
                                false
                            )
                        }
                        else -> {}
                    }
                }
                else -> {
                    when (type) {
                        AttentionType.staff -> {
                            staffAdapter.loadMoreModule.loadMoreComplete()
                        }
                        AttentionType.dynamic -> {
                            discoverItemAdapter.loadMoreModule.loadMoreComplete()
                        }
                        AttentionType.invitation -> {
                            invitationAdapter.loadMoreModule.loadMoreComplete()
                        }
                        else -> {}
                    }
                }
            }
            // The increment runs whether or not the page had rows, so repeated empty pages keep
            // raising the counter.
            mPage++
        }
    }
    /**
     * Adapter for invitation rows, filled with the entities parsed from each entry's content text.
     */
    private val invitationAdapter by lazy {
        HomeProviderMultiAdapter().apply {
            loadMoreModule.setOnLoadMoreListener {
                getList()
            }
        }
    }

    /** A like here or on another screen: the discover list loads its first page again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGeneratingEvent(event: GeneratingEvent) {
        // Only refresh events reload. The reset makes the next request ask for page 1, so the
        // callbacks replace the rows rather than appending them.
        if (event.type == GeneratingEvent.Type.refresh) {
            mPage = 1
            getList()
        }
    }

    override fun onDestroyView() {
        // Unregisters before the base teardown, matching the registration made in initView, so a
        // destroyed view receives no more events.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    companion object{
        /**
         * The arguments go into the fragment's arguments through the constructor.
         */
        fun newInstance(type: AttentionType, activityType: ActivityType) = UserAttentionListFragment(type,activityType)
    }
}
