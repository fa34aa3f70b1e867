/*
 * Holds greenrobot EventBus subscriber metadata: for each listed class, the names of its handler
 * methods, the event type each takes and its thread mode. The table is filled once in the static
 * initializer through putIndex and afterwards only read by getSubscriberInfo. Every entry uses
 * ThreadMode.MAIN, so each listed handler runs on Android's main thread whichever thread posts the
 * event.
 */
package xyz.fenvaria.messenger;

import com.welvelix.ui.activity.AutoReplySettingsActivity;

import events.ArchiveConversationEvent;
import events.ConversationBackgroundEvent;
import events.ConversationListUpdateEvent;
import events.ConversationTitleEvent;
import events.ConversationUpdateEvent;
import events.FolderTabEvent;
import events.FolderTabUpdateEvent;
import events.InitialTransactionEndEvent;
import events.ConversationTopicEvent;
import events.TitleUpdateEvent;

import java.util.HashMap;
import java.util.Map;

import app.billing2.LicenseStatusChangedEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import xyz.fenvaria.messenger.activity.ContactDetailActivity;
import xyz.fenvaria.messenger.activity.MessengerActivity;
import xyz.fenvaria.messenger.application.AdsAppDelegate;
import xyz.fenvaria.messenger.feature.carbluetooth.manager.CarBluetoothManagerActivity;
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.category.StickerPanelFragment;
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.detail.StickerDetailFragment;
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.mine.StickerMineFragment;
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.store.StickerStoreFragment;
import xyz.fenvaria.messenger.fragment.BlacklistConversationFragment;
import xyz.fenvaria.messenger.fragment.MessageListPreviewFragment;
import xyz.fenvaria.messenger.fragment.PrivateConversationListFragment;
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment;
import xyz.fenvaria.messenger.fragment.message.MessageListFragment;
import xyz.fenvaria.messenger.fragment.settings.ThemeSettingFragment;
import xyz.fenvaria.messenger.shared.data.event.BluetoothStateChangeEvent;
import xyz.fenvaria.messenger.shared.data.event.CarBluetoothConnectedStateChangeEvent;
import xyz.fenvaria.messenger.shared.data.event.DeleteConversationEvent;
import xyz.fenvaria.messenger.shared.data.event.DownloadStickerEvent;
import xyz.fenvaria.messenger.shared.data.event.UpdateLocalStickerInfoEvent;
import xyz.fenvaria.messenger.shared.data.event.UpdateScheduledMessageStatusEvent;
import xyz.fenvaria.messenger.shared.data.event.UseStickerInfoEvent;

public class AppEventBusIndex {
    /**
     * Keyed by the exact subscriber class.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Handler names are resolved by reflection against the class using the given event type,
        // so renaming a handler or changing its parameter type must be matched here. This
        // onBluetoothStateChange takes BluetoothStateChangeEvent, unlike the same-named handlers
        // below.
        putIndex(new SimpleSubscriberInfo(CarBluetoothManagerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onBluetoothStateChange", BluetoothStateChangeEvent.class, ThreadMode.MAIN),
        }));

        // The true flag tells EventBus to also check each subscriber's superclasses for handlers.
        putIndex(new SimpleSubscriberInfo(ThemeSettingFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateTemplateItem", ConversationTopicEvent.class, ThreadMode.MAIN),
        }));

        // TitleUpdateEvent also reaches MessageListFragment, and ConversationBackgroundEvent also
        // reaches MessageListFragment and MessageListPreviewFragment, so one post updates every
        // registered screen.
        putIndex(new SimpleSubscriberInfo(ContactDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateTitle", TitleUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUpdateConversationBackground", ConversationBackgroundEvent.class, ThreadMode.MAIN),
        }));

        // This updateTitle takes ConversationTitleEvent rather than TitleUpdateEvent, and
        // updateConversationList takes ConversationListUpdateEvent, while
        // ConversationListFragment's handler of the same name takes ConversationUpdateEvent;
        // delivery follows the event type, not the method name.
        putIndex(new SimpleSubscriberInfo(MessengerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateTitle", ConversationTitleEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateConversationList", ConversationListUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleArchiveConversationEvent", ArchiveConversationEvent.class, ThreadMode.MAIN),
        }));

        // DownloadStickerEvent goes to this fragment and StickerDetailFragment, while
        // UpdateLocalStickerInfoEvent goes to all four sticker fragments in this table.
        putIndex(new SimpleSubscriberInfo(StickerStoreFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDownloadStickerEvent", DownloadStickerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUpdateLocalStickerInfoEvent", UpdateLocalStickerInfoEvent.class, ThreadMode.MAIN),
        }));

        // DeleteConversationEvent is shared with BlacklistConversationFragment and
        // ConversationListFragment, and the latter names its handler
        // onHandleDeleteConversationEvent.
        putIndex(new SimpleSubscriberInfo(PrivateConversationListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDeleteConversationEvent", DeleteConversationEvent.class, ThreadMode.MAIN),
        }));

        // Same handler name as in CarBluetoothManagerActivity but a different event type, so each
        // class receives only its own event.
        putIndex(new SimpleSubscriberInfo(AutoReplySettingsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onBluetoothStateChange", CarBluetoothConnectedStateChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(StickerPanelFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUpdateLocalStickerInfoEvent", UpdateLocalStickerInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUseStickerInfoEvent", UseStickerInfoEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(StickerDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDownloadStickerEvent", DownloadStickerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUpdateLocalStickerInfoEvent", UpdateLocalStickerInfoEvent.class, ThreadMode.MAIN),
        }));

        // UpdateScheduledMessageStatusEvent and ConversationUpdateEvent are also delivered to
        // ConversationListFragment, under the names updateSetExactAlarm and
        // updateConversationList.
        putIndex(new SimpleSubscriberInfo(MessageListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateTitle", TitleUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUpdateConversationBackground", ConversationBackgroundEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUpdateScheduledMessageStatus", UpdateScheduledMessageStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUpdateConversationEvent", ConversationUpdateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(StickerMineFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUpdateLocalStickerInfoEvent", UpdateLocalStickerInfoEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BlacklistConversationFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDeleteConversationEvent", DeleteConversationEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MessageListPreviewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUpdateConversationBackground", ConversationBackgroundEvent.class, ThreadMode.MAIN),
        }));

        // updateFolderTab is listed twice, once per event type, because each entry is matched by
        // name together with parameter type.
        putIndex(new SimpleSubscriberInfo(ConversationListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onBluetoothStateChange", CarBluetoothConnectedStateChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandleDeleteConversationEvent", DeleteConversationEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("initialTransactionEnd", InitialTransactionEndEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateFolderTab", FolderTabUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateSetExactAlarm", UpdateScheduledMessageStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateFolderTab", FolderTabEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateConversationList", ConversationUpdateEvent.class, ThreadMode.MAIN),
        }));

        // LicenseStatusChangedEvent has this as its only listed subscriber.
        putIndex(new SimpleSubscriberInfo(AdsAppDelegate.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLicenseStatusChangedEvent", LicenseStatusChangedEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * A second call for the same class replaces the earlier entry, so each class must be listed
     * once with all of its handlers.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Returns the stored entry, or null for any class not listed, including subclasses of listed
     * classes, since the lookup uses the exact class.
     */
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
