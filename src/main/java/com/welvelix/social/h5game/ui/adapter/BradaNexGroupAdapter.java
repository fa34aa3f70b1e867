/*
 * Flattens a list of game sections into one RecyclerView list in which each section gives a title
 * row followed by one row per game. setData stores the sections and caches the total row count.
 * getItemViewType and getPositionInfo both walk the sections in order to map a flat position to a
 * section index and a child index, with -1 marking a title row. Tapping a game row opens
 * H5GameLaunchActivity with the game's URL and name, sends a "game_click" event, and rewrites a
 * stored, comma-separated, most-recent-first list of at most six played game ids.
 */
package com.welvelix.social.h5game.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.social.h5game.ui.activity.H5GameLaunchActivity;

import app.bradanex.H5GameManager;

import app.h5game.listeners.GameItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import analytics.Analytics;

import xyz.fenvaria.messenger.R;

public final class BradaNexGroupAdapter extends RecyclerView.Adapter implements ThinkRecyclerView.EmptyChecker {

    /**
     * Game clicks are handled only when this is set, and it must be a GameItemClickListener,
     * because the click handler casts it to one to reach the host activity.
     */
    public OnGroupClickListener clickListener;
    /**
     * Never null after setData. It holds the caller's list itself, so any later change to it needs
     * another setData call to keep itemCount correct.
     */
    public List<games.GameSection> groups;
    /**
     * Cached row count from setData, which is one title row plus the game rows for each section.
     */
    public int itemCount;
    public final Activity activity;

    public interface OnGroupClickListener {
    }

    public static final class PositionInfo {
        // groupIndex == 0， 表示是第一个组。childIndex 表示第一个组中的 indexChild
        public int groupIndex;
        // childIndex = -1，表示是组标题（同时 groupIndex 可以直接指向组序号）
        public int childIndex = -1;
    }

    /**
     * Both child types map to view type 2, so the first game in a section uses the same holder and
     * layout as the rest.
     */
    public enum ItemType {
        GROUP_TITLE,
        FIRST_CHILD,
        NOT_FIRST_CHILD
    }


    public final class GameHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbView;

        public final TextView nameView ;

        public GameHolder(View view) {
            super(view);
            thumbView = view.findViewById(R.id.iv_game_thumb);
            nameView = view.findViewById(R.id.tv_game_name);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    int position = getAdapterPosition();
                    if (clickListener != null) {
                        PositionInfo positionInfo = getPositionInfo(position);
                        int groupIndex = positionInfo.groupIndex;
                        // A game row always has childIndex 0 or more, so this looks up the tapped
                        // game directly in its section.
                        games.Game gameItem = groups.get(groupIndex).games.get(positionInfo.childIndex);
                        // The screen is started from the listener's activity, not from the
                        // adapter's own activity field.
                        Activity hostActivity = ((GameItemClickListener) clickListener).activity;
                        H5GameManager gameManager = H5GameManager.getInstance(hostActivity);
                        if (gameItem != null && gameItem.launchUrl != null) {
                            Intent intent = new Intent(hostActivity, H5GameLaunchActivity.class);
                            intent.putExtra("url", gameItem.launchUrl);
                            intent.putExtra("game_name", gameItem.name);
                            hostActivity.startActivity(intent);

                            Analytics analytics = Analytics.getInstance();
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("game_id", gameItem.id);
                            analytics.sendEvent("game_click", params);

                            // 记录最近玩过的游戏，最新的排在最前
                            String gameId = gameItem.id;
                            if (!TextUtils.isEmpty(gameId)) {
                                ArrayList<String> playedGameIds = gameManager.loadPlayedGameIds();
                                // Removes every earlier entry that matches this id, ignoring case,
                                // so the id ends up in the list only once, at the front. For
                                // example, [b, A, c] becomes [a, b, c] after a tap on "a".
                                Iterator<String> iterator = playedGameIds.iterator();
                                while (iterator.hasNext()) {
                                    if (gameId.equalsIgnoreCase(iterator.next())) {
                                        iterator.remove();
                                    }
                                }
                                playedGameIds.add(0, gameId);

                                // 最多保留 6 个
                                if (playedGameIds.size() > 6) {
                                    Iterator<String> trimIterator = playedGameIds.iterator();
                                    int index = 0;
                                    while (trimIterator.hasNext()) {
                                        trimIterator.next();
                                        if (index >= 6) {
                                            trimIterator.remove();
                                        }
                                        index++;
                                    }
                                }

                                // Joins the ids with commas and no trailing comma, for example [x,
                                // y, z] becomes "x,y,z", and stores the result under
                                // "PlayedGames".
                                StringBuilder builder = new StringBuilder();
                                int size = playedGameIds.size();
                                for (int i = 0; i < size; i++) {
                                    builder.append(playedGameIds.get(i));
                                    if (i < size - 1) {
                                        builder.append(",");
                                    }
                                }
                                gameManager.gameCache.setString(gameManager.context, "PlayedGames", builder.toString());
                            }
                        }
                    }
                }
            });
        }
    }

    public final class GroupTitleHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public GroupTitleHolder(View view) {
            super(view);
            titleView = view.findViewById(text.messenger.sms.messaging.mms.R.id.tv_title);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Title rows take taps but do nothing with them.
                    getAdapterPosition();
                }
            });
        }
    }

    public BradaNexGroupAdapter(Activity activity, ArrayList<games.GameSection> gameItemGroups) {
        this.activity = activity;
        // Calling setData here means itemCount is valid before RecyclerView asks for it.
        setData(gameItemGroups);
    }

    @Override
    public final int getItemViewType(int position) {
        // Walks the sections, moving currentIndex past each title and its games. For sections A
        // with 2 games and B with 0: position 0 is A's title (type 1), 1 is A's first child, 2 is
        // a later child (both type 2), and 3 is B's title. An empty section never matches
        // FIRST_CHILD because of the childCount check. A position past the last row throws.
        int currentIndex = 0;
        for (games.GameSection group : groups) {
            ItemType itemType = null;
            if (position == currentIndex) {
                itemType = ItemType.GROUP_TITLE;
            } else {
                int childCount = group.games.size();
                currentIndex++;
                if (position == currentIndex && childCount != 0) {
                    itemType = ItemType.FIRST_CHILD;
                } else {
                    currentIndex += childCount;
                    if (position < currentIndex) {
                        itemType = ItemType.NOT_FIRST_CHILD;
                    }
                }
            }

            if (itemType != null) {
                switch (itemType) {
                    case GROUP_TITLE:
                        return 1;
                    case FIRST_CHILD:
                    case NOT_FIRST_CHILD:
                        return 2;
                }
            }
        }
        throw new IllegalStateException("Could not find item type for item position " + position);
    }

    @Override
    public final int getItemCount() {
        return itemCount;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 uses the title layout; any other value gets a game row.
        if (viewType == 1) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            return new GroupTitleHolder( mInflater.inflate(R.layout.section_item_game_group_title, parent, false));
        } else {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            return new GameHolder( mInflater.inflate(R.layout.grid_item_h5game, parent, false));
        }
    }

    @Override
    public final boolean isEmpty() {
        // A section with no games still counts one title row, so the adapter is empty only when
        // there are no sections.
        return itemCount <= 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        PositionInfo positionInfo = getPositionInfo(position);

        // childIndex -1 marks a title row, so the holder here was created for view type 1.
        if (positionInfo.childIndex == -1) {
            // 组标题
            games.GameSection itemGroup = groups.get(positionInfo.groupIndex);

            ((GroupTitleHolder)holder).titleView.setText(itemGroup.title);
        } else {
            List<games.Game> itemList = groups.get(positionInfo.groupIndex).games;

            if (itemList != null ) {
                games.Game item = itemList.get(positionInfo.childIndex);

                GameHolder gameHolder = ((GameHolder) holder);
                if (item.coverUrl != null) {
                    // 仅获取管理器实例，不加载缩略图
                    H5GameManager.getInstance(activity);
                }
                gameHolder.nameView.setText(item.name);
            }
        }
    }

    public final void setData(List<games.GameSection> data) {
        // A null argument becomes an empty list, so the other methods can loop over groups without
        // checking it.
        if (data == null) {
            groups = new ArrayList<games.GameSection>();
        } else {
            groups = data;
        }

        itemCount = 0;

        for (games.GameSection group : groups) {
            // For example, sections with 3 and 0 games give (1+3) + (1+0) = 5 rows.
            itemCount += 1 + group.games.size();
        }
    }


    /**
     * groupIndex grows by one for each section passed. For sections A with 2 games and B with 1,
     * position 4 runs like this: in A, currentIndex becomes 1 and childIndex 3 is not below 2, so
     * currentIndex becomes 3; in B, currentIndex becomes 4 and childIndex 0 is below 1, so the
     * result is group 1, child 0. Sections with no games add only their title row.
     */
    public final PositionInfo getPositionInfo(int position) {
        PositionInfo positionInfo = new PositionInfo();


        int currentIndex = 0;
        for (games.GameSection group : groups) {
            if (position == currentIndex) {
                // 找到位置为组标题
                positionInfo.childIndex = -1;
                return positionInfo;
            } else {
                // 位置在 group 内
                currentIndex++;

                int childCount = group.games.size();
                if (childCount > 0) {
                    positionInfo.childIndex = position - currentIndex;
                    if (positionInfo.childIndex < childCount) {
                        return positionInfo;
                    }
                    currentIndex += childCount;
                }

                positionInfo.groupIndex++;
            }
        }
        return positionInfo;
    }
}
