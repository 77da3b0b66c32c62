/*
 * Shows one profile's content in a three-column grid, either its posts page by page or its
 * stories, depending on a mode string passed in the fragment arguments. The mode string and the
 * ProfileModel are read from the arguments in onCreate, and onViewCreated uses them to start
 * exactly one of the two loads. Posts are fetched through a PostFetcher; a scroll listener,
 * attached once the first page arrives, requests further pages while it reports more. Stories come
 * from a StoryLoader callback. Tapping an item opens ProfilePreviewActivity for a post, or
 * StoryViewActivity for a story.
 */
package app.profile

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.media.AccountManager
import app.media.ViewUtils

import com.factor.bouncy.BouncyRecyclerView
import com.elrivik.kirrak.R
import com.elrivik.tamilandastickers.insta.activity.ProfilePreviewActivity
import com.elrivik.tamilandastickers.insta.activity.StoryViewActivity
import com.elrivik.tamilandastickers.insta.model.StoryModel
import com.elrivik.tamilandastickers.insta.model.UserModel
import com.elrivik.tamilandastickers.insta.model.instamodel.FeedModel
import com.elrivik.tamilandastickers.insta.model.instamodel.ProfileModel

import app.story.StoryLoadListener
import app.story.StoryLoader

import app.posts.PostFetcher

import app.adapter.PostAdapter
import app.adapter.SpacingItemDecoration
import app.adapter.StoryAdapter

class ProfileFragment : Fragment(R.layout.fragment_slider),PostAdapter.PostClickListener{


    var profileType = ""

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Both values must go through this factory, because onCreate reads them back under the
         * same two keys and onViewCreated needs profileModel to be set.
         */
        fun newInstance(param1: String, profileModel:  ProfileModel): ProfileFragment {
            val fragment = ProfileFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putSerializable(ARG_PARAM2, profileModel)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned only in onCreate from the arguments, so a fragment created without them throws when
     * either load first reads this property.
     */
    lateinit var profileModel: ProfileModel
    /**
     * Assigned by loadPosts, so the scroll listener can only use it on the posts path, where it is
     * attached after the first page.
     */
    lateinit var postfetcher: PostFetcher
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Recomputed on every scroll event and cleared at the end of it, so it never carries over
     * between events.
     */
    private var isLastItemVisible = false
    /**
     * Set while a further page is pending and cleared in appendPosts, so repeated scroll events
     * near the end start only one request.
     */
    private var isLoading = false
    lateinit var adapter: PostAdapter
    private val storyItems = ArrayList<StoryModel>()
    private lateinit var storyViewAdapter: StoryAdapter
    private var userModel = UserModel()

    /**
     * Collects every loaded page in order, so a grid position indexes it directly.
     */
    private val feedItems = ArrayList<FeedModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing mode becomes the text "null" through toString(), which selects the stories
            // path in onViewCreated.
            profileType = it.getString(ARG_PARAM1).toString()
            profileModel = it.getSerializable(ARG_PARAM2) as ProfileModel
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up the RecyclerView with a three-column grid
        layoutManager =  GridLayoutManager(context, 3)
        val recyclerView = requireView().findViewById<BouncyRecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = layoutManager
         // Only the exact value "TYPE_POSTS" loads posts; any other value loads stories.
         if (profileType == "TYPE_POSTS"){
             loadPosts()
         }else{
             loadStories()
         }
    }

    override fun onItemClick(position: Int, item: FeedModel) {
        if (!isSelectionMode) {
            val intent = Intent(context, ProfilePreviewActivity::class.java)
            // The intent carries the entry from feedItems at this position rather than the item
            // argument.
            intent.putExtra("key",feedItems[position])
            startActivity(intent)
        }
    }

    override fun onItemSelectionChanged(
        isSelected: Boolean,
        position: Int,
        item: FeedModel
    ) {
    }
    private var isSelectionMode = false
    private fun loadPosts() {
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBarProfile)
        ViewUtils.setVisible(progressBar, true)

        // A new fetcher is created for each view, so paging restarts from the first page whenever
        // the view is recreated.
        postfetcher = PostFetcher(profileModel)
        postfetcher.fetch { onPostsLoaded(it) }
    }

    private fun onPostsLoaded(items: List<FeedModel>) {
        // The page may arrive after the view is gone; a new view loads its own first page.
        if (view == null) return
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBarProfile)
        ViewUtils.setVisible(progressBar, false)
        feedItems.addAll(items)

        // The adapter is created here rather than in onViewCreated, so the scroll listener, which
        // reads adapter.itemCount, is attached only after this assignment.
        adapter = PostAdapter(requireContext(), this)
        requireView().findViewById<BouncyRecyclerView>(R.id.recyclerView).apply {
            adapter = this@ProfileFragment.adapter
        }
        adapter.setItems(items)
        attachScrollListener()

        // The check uses the accumulated feedItems, so a first page with no entries shows the
        // no-posts text.
        if (feedItems.isEmpty()){
            requireView().findViewById<TextView>(R.id.textNoPosts).visibility = View.VISIBLE
        }else{
            requireView().findViewById<TextView>(R.id.textNoPosts).visibility = View.GONE
        }



    }


    private fun loadStories() {

        // The profile fields are copied into userModel because StoryLoader takes that model, and
        // openStoryViewer passes the same object on to the viewer.
        userModel.userId = profileModel.id
        userModel.realName = profileModel.name
        userModel.userName = profileModel.username
        userModel.image = profileModel.hdProfilePic

        // The !! throws a NullPointerException when there is no current account, before any
        // loading starts.
        val storyLoader = StoryLoader(requireContext(), userModel, AccountManager.getCurrentAccount()!!)

        storyLoader.setListener(object : StoryLoadListener {
            override fun onStoriesLoaded(stories: ArrayList<StoryModel?>) {
                // The stories may arrive after the view is gone; a new view loads them again.
                if (view == null) return
                // Adding to storyItems, instead of replacing it, means openStoryViewer hands the
                // viewer every story received so far.
                storyItems.addAll(stories as Collection<StoryModel>)
                if (storyItems.size<=0){
                    requireView().findViewById<TextView>(R.id.textNoStories).visibility = View.VISIBLE
                }else{
                    requireView().findViewById<TextView>(R.id.textNoStories).visibility = View.GONE
                }
                storyViewAdapter = StoryAdapter(requireContext()) {
                    openStoryViewer(storyItems, it)
                }
                val recyclerView = requireView().findViewById<BouncyRecyclerView>(R.id.recyclerView)
                recyclerView.adapter = storyViewAdapter
                storyViewAdapter.setItems(stories)
                val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBarProfile)
                ViewUtils.setVisible(progressBar, false)
                // Adds 4 as the spacing between grid items.
                recyclerView.addItemDecoration(SpacingItemDecoration(4))
            }

            override fun onError(message: String) {
                // Once the fragment has left its activity there is no context to show the toast.
                if (context == null) return
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        })
        storyLoader.load()
    }

    private fun attachScrollListener() {

        // The view can be null here, and in that case no listener is attached and no further pages
        // load.
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)

        if (recyclerView != null) {
            recyclerView.addOnScrollListener(LoadMoreScrollListener())
        }
    }

    // Fetches the next page of posts once the last item becomes visible
    inner class LoadMoreScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            val lastVisiblePosition =
                layoutManager.findLastVisibleItemPosition()
            val itemCount = adapter.itemCount
            // With 12 items loaded and the last visible index at 11, 11 + 1 == 12 holds and a
            // further page may be requested; at index 10 it does not.
            isLastItemVisible = (lastVisiblePosition + 1) == itemCount
            if (isLoading || !isLastItemVisible) return
            // Once the fetcher reports no more pages, the load-more spinner is hidden and no
            // request is made.
            if (!postfetcher.hasMore()) {
                val progressBar = view?.findViewById<ProgressBar>(R.id.progressBarLoadMore)

               if(progressBar!=null) progressBar.visibility = View.GONE
                Log.d("loadMore", "No More Items")
                return
            }

            val progressBar = view?.findViewById<ProgressBar>(R.id.progressBarLoadMore)

            if(progressBar!=null) progressBar.visibility = View.VISIBLE
            if (isLastItemVisible && !isLoading) {
                Log.d("loadMore", "More Items Comming")
                isLoading = true
                // The Handler uses the looper of the thread running onScrolled, so
                // requestMorePosts runs on that thread about 1000 ms later.
                val handler = Handler()
                handler.postDelayed({ requestMorePosts() }, 1000)
            }
            isLastItemVisible = false
        }

        private fun requestMorePosts() {
            postfetcher.fetch { appendPosts(it) }
        }

        private fun appendPosts(items: List<FeedModel>) {
            Log.d("loadMore", "No More now updated")
            // feedItems receives the whole new page, while the adapter receives only this page.
            feedItems.addAll(items)
            adapter.setItems(items)
            // Clearing the flag here is the only thing that allows the next page to be requested.
            isLoading = false

            val progressBar = view?.findViewById<ProgressBar>(R.id.progressBarLoadMore)

            if(progressBar!=null) ViewUtils.setVisible(progressBar, false)
        }


    }



    /**
     * The position is the index of the tapped story and is sent as "current_count" together with
     * the full list and the owner's userModel.
     */
    private fun openStoryViewer(stories: ArrayList<StoryModel>, position: Int) {
        val intent = Intent(context, StoryViewActivity::class.java).apply {
            putParcelableArrayListExtra("story_list", stories)
            putExtra("user_model", userModel)
            putExtra("current_count", position)
        }
        startActivity(intent)
    }

}
