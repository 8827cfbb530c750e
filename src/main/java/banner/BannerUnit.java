/*
 * Manages a set of banner containers that all show the same campaign, with one BannerPresenter per
 * container, and drives automatic refresh through a main-thread Handler. setAdCampaignForBanner
 * clears old MRAID layouts from every container and attaches a new presenter to each, and those
 * presenters report back through the BannerListener methods. scheduleRefresh posts refreshRunnable
 * after the campaign's interval. When the runnable runs, it cleans every container and asks the
 * loader for a new banner, but only if nothing is resized or expanded and every container is
 * shown; otherwise it reschedules. resizedCount and refreshing are state shared by the runnable,
 * the listener callbacks and setAdCampaignForBanner.
 */
package banner;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.pokkt.sdk.AdConfig;
import com.pokkt.sdk.adnetworks.AdNetwork;
import com.pokkt.sdk.banners.PokktBannerView;
import com.pokkt.sdk.userinterface.view.layout.PokktMRAIDViewLayout;

import ads.interstitial.AdPresenter;

import adtracking.MoatManager;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import network.AdNetworkInfo;

import util.StringUtils;

import logging.Logger;

import campaign.AdCampaign;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

public class BannerUnit implements BannerListener
{

	/**
	 * Holds containers in insertion order, and addBanner keeps out duplicates.
	 */
	public final ArrayList<PokktBannerView> banners = new ArrayList<>();
	/**
	 * Bound to the main looper, so posted refresh runs execute on the UI thread.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	public final AdConfig adConfig;
	public final BannerLoader loader;
	/**
	 * Holds only the presenter made last. The presenter for each container is kept in
	 * presenterByBanner.
	 */
	public BannerPresenter presenter = null;
	public AdCampaign adCampaign = null;
	public AdNetwork adNetwork = null;
	/**
	 * While above zero, it blocks both refresh and new campaigns.
	 */
	public int resizedCount = 0;
	/**
	 * True while a refresh run is posted. scheduleRefresh does nothing while it is set.
	 */
	public boolean refreshing = false;

	public HashMap<PokktBannerView,BannerPresenter> presenterByBanner = new HashMap<>();

	public final Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {

			Logger.debug("refreshing available banners...");

			if(resizedCount>0) {
				Logger.debug("a banner is resized or expanded, aborting refresh!");
				// refreshing is cleared first so that scheduleRefresh is allowed to post again.
				refreshing = false;
				scheduleRefresh();
				return;
			}

			if(banners.size() == 0){
				Logger.debug("no container found, aborting refresh!");
				stopRefresh();
				return;
			}

			// One hidden container cancels this round. The cleared flag then sends control to
			// scheduleRefresh below, which posts a new run.
			for (PokktBannerView banner: banners) {
				if(!banner.isShown()) {
					Logger.debug("banner is in background, aborting refresh!");
					refreshing = false;
					break;
				}
			}

			if(!refreshing) {
				scheduleRefresh();
				return;
			}

			List<AdNetwork> networks = Analytics.getInstance().getAdNetworks();
			// If the network list is null, nothing is requested and no further run is posted from
			// here.
			if(networks != null && resizedCount<=0) {
				ListIterator<AdNetwork> iterator = networks.listIterator();
				for (PokktBannerView banner : banners) {
					// Every container is emptied before the loader is asked again, starting from
					// the head of a fresh network iterator.
					cleanupBannerView(banner);
				}
				loader.requestBanner(adConfig, iterator, BannerUnit.this, adNetwork, "");
			}

			refreshing = false;
		}
	};

	public BannerUnit(AdConfig adConfig, BannerLoader loader) {
		this.adConfig = adConfig;
		this.loader = loader;
	}

	public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults, PokktBannerView banner) {
		AdPresenter presenter = presenterByBanner.get(banner);
		// Routes the result to the presenter of that container. Unknown containers and presenters
		// without a permission handler are ignored.
		if (presenter == null || presenter.getPermissionHandler()== null) {
			return;
		}

		presenter.getPermissionHandler().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public void addBanner(PokktBannerView banner)
	{
		if(!banners.contains(banner))
			banners.add(banner);
	}

	/**
	 * Returns true if g1 is itself a registered container, or if its visible screen rectangle
	 * intersects that of any shown container. The equality test comes before the shown test, so a
	 * registered but hidden g1 still counts.
	 */
	public boolean isOverlapping(ViewGroup g1)
	{
		for (int i = 0; i < banners.size(); i++)
		{
			ViewGroup g2 = banners.get(i);

			if(g1.equals(g2))
				return true;

			if(!g2.isShown())
				continue;

			Rect r1 = new Rect(); g1.getGlobalVisibleRect(r1);
			Rect r2 = new Rect(); g2.getGlobalVisibleRect(r2);

			if(Rect.intersects(r1,r2))
				return true;
		}
		return false;
	}

	public boolean setAdCampaignForBanner(AdCampaign adCampaign, AdNetwork adNetwork)
	{
		try {
			// While resized, the campaign is refused and nothing is changed, including adNetwork.
			if(resizedCount>0) {
				Logger.debug("ignoring setting ad-campaign, banner is in resized state!");
				return false;
			}
			this.adNetwork = adNetwork;
			// A campaign with blank markup is rejected with false, though adNetwork has already
			// been replaced.
			if (adCampaign != null && StringUtils.hasText(adCampaign.getMarkup(null))) {
				this.adCampaign = adCampaign;

				for (int i = 0; i < banners.size(); i++) {
					ViewGroup banner = banners.get(i);
					int count = banner.getChildCount();
					// Walks backwards because removeView shifts later children down.
					for (int j = count - 1; j >= 0; j--) {

						if (banner.getChildAt(j) instanceof PokktMRAIDViewLayout) {
							PokktMRAIDViewLayout layout = (PokktMRAIDViewLayout) banner.getChildAt(j);

							if (layout != null) {
								layout.stop();
								layout.removeAllViews();
								layout.destroy();
								banner.removeView(layout);
							} else {
								Logger.warn("PokktMRAIDViewLayout Null");
							}
						}
					}
				}
				if(banners.size()>0) {
					// One tracker is created per campaign, and only when at least one container
					// exists.
					MoatManager.getInstance().createTracker(adCampaign);
				}
				for (int i = 0; i < banners.size(); i++) {
					ViewGroup banner = banners.get(i);
					// Any throwable in this loop is logged and gives false, and the containers
					// processed before it keep their new presenters.
					presenter = new BannerPresenter(banner.getContext(), adCampaign, adNetwork.getAdNetworkInfo(), adConfig);
					presenter.setListener(BannerUnit.this);
					presenter.attachToGroup(banner);
					presenterByBanner.put((PokktBannerView) banner, presenter);
				}
				return true;
			}
		} catch (Throwable t) {
			Logger.error("[BannerUnit][setAdCampaignForBanner]",t);
		}
		return false;
	}

	public final void cleanupBannerView(PokktBannerView view)
	{
		Logger.debug("Banner container cleanup");
		if(view == null)
			return;

		BannerPresenter viewPresenter = presenterByBanner.get(view);
		if (viewPresenter != null) {
			// Ends the tracking session before the container's layouts are destroyed.
			viewPresenter.stopTracking();
		}

		for(int i=0;i<view.getChildCount();i++){
			if(view.getChildAt(i) instanceof  PokktMRAIDViewLayout) {
				PokktMRAIDViewLayout layout = (PokktMRAIDViewLayout) view.getChildAt(i);

				if (layout != null) {
					layout.stop();
					layout.removeAllViews();
					layout.destroy();
				}
			} else {
				if(adNetwork != null)
					adNetwork.destroyBannerAd(adConfig);
			}
		}
		view.removeAllViews();
	}

	public List<PokktBannerView> getBanners()
	{
		return banners;
	}
	public boolean containsBanner(PokktBannerView view)
	{
		return banners.contains(view);
	}

	public final void refresh()
	{
		// Cancels any pending run, then runs at once. That run finds refreshing false, so it only
		// schedules a new run; the banner request happens when the posted run fires with
		// refreshing set to true.
		if(refreshing)
			stopRefresh();

		refreshRunnable.run();
	}

	public void destroyBanner(PokktBannerView view)
	{
		Logger.debug("Banner container destroy");
		cleanupBannerView(view);
		// Drops the container from both the list and the map after cleanup, so later refreshes and
		// permission results skip it.
		banners.remove(view);
		presenterByBanner.remove(view);
	}

	public void stopRefresh()
	{
		handler.removeCallbacks(refreshRunnable);
		refreshing = false;
	}

	public void scheduleRefresh()
	{
		if(refreshing)
			return;

		// Without a campaign, the interval defaults to 60000 ms.
		long refreshInterval = 60000;
		 if(adCampaign != null)
		 	refreshInterval = adCampaign.getRefreshInterval();

		// an interval of -1000 turns auto refresh off
		if(refreshInterval != -1000)
		{
			handler.postDelayed(refreshRunnable,refreshInterval);
			// Set after posting so that repeated calls cannot post twice.
			refreshing = true;
		} else {
			stopRefresh();
		}
	}

	@Override
	public void onBannerLoaded() {
		Logger.info("Banner Loaded for screen : "+adConfig.screenId);
		Analytics.getInstance().getAnalyticsTracker().trackBannerLoaded(adConfig, adNetwork.getAdNetworkInfo());
	}

	@Override
	public void onBannerUnloaded() {
		Logger.info("Banner UnLoaded for screen : "+adConfig.screenId);
		// An unload restarts the refresh cycle through refresh, which schedules the next round.
		refresh();
	}

	@Override
	public void onBannerResized(int status) {
		Logger.info("Banner Expanded or resized for screen : "+status);
		// Codes 1 (expand) and 2 (resize) add one, and a collapse (any other code) clears the
		// count, since closing ends every resize or expand before it. For example, resize, resize,
		// collapse gives 1, 2 then 0, and refresh resumes.
		resizedCount = status>0 ? resizedCount+1 : 0;
		// Analytics are sent only once config and network are known. Codes other than 0, 1 and 2
		// are not tracked.
		if(adConfig != null && adNetwork != null ) {
			if (status == 1) {
				Analytics.getInstance().getAnalyticsTracker().trackBannerExpanded(adConfig, adNetwork.getAdNetworkInfo());
			} else if (status == 2) {
				Analytics.getInstance().getAnalyticsTracker().trackBannerResized(adConfig, adNetwork.getAdNetworkInfo());
			} else if (status == 0) {
				Analytics.getInstance().getAnalyticsTracker().trackBannerCollapsed(adConfig, adNetwork.getAdNetworkInfo());
			}
		}
	}

	@Override
	public void onBannerLoadFailed(String error) {
		Logger.info("Banner Load Failed for screen : "+adConfig.screenId);

		// Sends one failure event per child of each container. For example, two containers with
		// one child each give two events, and a container with no children gives none.
		for (int i = 0; i < banners.size(); i++) {
			PokktBannerView banner = banners.get(i);
			int count = banner.getChildCount();
			for (int j = 0; j < count; j++) {
				AnalyticsTracker analyticsTracker = Analytics.getInstance().getAnalyticsTracker();
				AdConfig adConfig = this.adConfig;
				AdNetworkInfo analyticAdNetwork = adNetwork != null ? adNetwork.getAdNetworkInfo() : null;
				analyticsTracker.trackBannerLoadFailed(adConfig, error, analyticAdNetwork);
			}
		}
	}

}
