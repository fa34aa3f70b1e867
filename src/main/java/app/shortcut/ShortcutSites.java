/*
 * Static, index-aligned tables of known sites. siteIcons, siteUrls and siteNames describe the same
 * 48 sites by position, and the three mail tables describe four mail services the same way.
 * ShortcutController resolves stored shortcut urls through siteUrls and builds its mail list from
 * the mail tables.
 */
package app.shortcut;

import xyz.fenvaria.messenger.R;

public final class ShortcutSites {

	/**
	 * Index i must stay aligned with siteUrls[i] and siteNames[i]; inserting or removing an entry
	 * in only one table shifts the icon or name of every later site.
	 */
	public static final Integer[] siteIcons = {
			R.drawable.fp_facebook, R.drawable.fp_instagram, R.drawable.fp_twitter,
			R.drawable.fp_google_mail,R.drawable.fp_snapchat, R.drawable.fp_pinterest,
			R.drawable.fp_vk, R.drawable.fp_dailymotion,R.drawable.fp_outlook,
			R.drawable.fp_quora,R.drawable.fp_yahoo, R.drawable.fp_aol,
			R.drawable.fp_yandex, R.drawable.fp_vine,R.drawable.fp_badoo,
			R.drawable.fp_flickr, R.drawable.fp_9gag, R.drawable.fp_google_plus,
			R.drawable.fp_zoosk, R.drawable.fp_vimeo,R.drawable.fp_linkedin,
			R.drawable.fp_flipboard, R.drawable.fp_topface, R.drawable.fp_myspace,
			R.drawable.fp_thumbnail,R.drawable.fp_tumblr, R.drawable.fp_reddit,
			R.drawable.fp_mailru, R.drawable.fp_aaeaaq, R.drawable.fp_buzzfeed,
			R.drawable.fp_weheartit, R.drawable.fp_yelp, R.drawable.fp_sound_cloud,
			R.drawable.fp_fandango, R.drawable.fp_cyworld, R.drawable.fp_digg,
			R.drawable.fp_classmates_media, R.drawable.fp_136e5a, R.drawable.fp_oyybaf,
			R.drawable.fp_lastfm,R.drawable.fp_pyybafil, R.drawable.fp_boxlogo,
			R.drawable.fp_q4ybaf, R.drawable.fp_33890, R.drawable.fp_slack,
			R.drawable.fp_netflix, R.drawable.fp_medium, R.drawable.fp_meetup
	};

	/**
	 * loadShortcuts matches stored urls by exact string, so editing an entry here, even its scheme
	 * or trailing slash, makes shortcuts saved with the old url load as null.
	 */
	public static final String[] siteUrls = {
			"https://m.facebook.com", "https://www.instagram.com", "https://mobile.twitter.com",
			"https://mail.google.com/mail/u/0/","https://accounts.snapchat.com", "https://www.pinterest.com",
			"https://m.vk.com", "https://www.dailymotion.com","https://outlook.live.com/owa/",
			"https://www.quora.com/","https://messenger.yahoo.com/", "https://login.aol.com/",
			"https://mail.yandex.com/", "https://vine.co/","https://m.badoo.com",
			"http://www.flickr.com", "http://m.9gag.com", "https://plus.google.com/",
			"https://t.zoosk.com", "https://vimeo.com/","https://www.linkedin.com",
			"https://flipboard.com/", "https://m.topface.com", "https://myspace.com/signin",
			"http://www.mocospace.com/","http://iaskexpert.tumblr.com", "https://www.reddit.com/",
			"https://mail.ru/", "http://www.pof.com/", "https://www.buzzfeed.com/",
			"http://weheartit.com/", "https://m.yelp.com", "http://soundcloud.tumblr.com",
			"https://mobile.fandango.com", "http://m.cyworld.com", "http://digg.com/",
			"http://www.classmates.com/", "https://www.matchandtalk.com/", "https://touch.meetme.com",
			"https://www.last.fm/","https://www.twoo.com/", "https://www.box.com",
			"https://m.ok.ru", "http://www.wayn.com/", "https://slack.com/",
			"https://www.netflix.com", "https://medium.com/", "https://www.meetup.com"
	};

	/**
	 * Display names, read at the index found in siteUrls; for example, index 3 is Gmail.
	 */
	public static final String[] siteNames = {
			"Facebook", "Instagram", "Twitter",
			"Gmail","Snapchat", "Pinterest",
			"VK", "Dailymotion","Outlook",
			"Quora","Yahoo Messenger", "Aol",
			"Yandex mail", "Vine","Badoo",
			"Flickr", "9gag", "Google+",
			"Zoosk", "Vimeo","Linkedin",
			"Flipboard", "Topface", "My space",
			"Mocospace","Tumblr", "Reddit",
			"Mail.ru", "Plenty of fish", "Buzzfeed",
			"Weheartit", "Yelp", "Soundcloud",
			"Fandango", "Cyworld", "Digg",
			"Classmates", "Matchandtalk", "Meetme",
			"Last.fm","Twoo", "Box",
			"Ok", "Wayn", "Slack",
			"Netflix", "Medium", "Meetup"
	};

	/**
	 * Aligned by index with mailUrls and mailIcons; getMailSites loops over mailIcons.length, so
	 * this table and mailUrls must be at least as long as mailIcons.
	 */
	public static final String[] mailNames = {
			"Outlook", "Gmail", "Yandex mail", "Aol"
	};
	/**
	 * Each of these urls also appears in siteUrls, so a mail site saved as a shortcut resolves
	 * through loadShortcuts as well.
	 */
	public static final String[] mailUrls = {
			"https://outlook.live.com/owa/", "https://mail.google.com/mail/u/0/", "https://mail.yandex.com/",
			"https://login.aol.com/"
	};

	/**
	 * These are the same icons the full table pairs with these urls; fp_google_mail, for example,
	 * sits at index 3 there and index 1 here.
	 */
	public static final Integer[] mailIcons = {
			R.drawable.fp_outlook, R.drawable.fp_google_mail, R.drawable.fp_yandex, R.drawable.fp_aol
	};
}
