/*
 * Translates between Android layout resources and the data-binding classes that go with them, and
 * resolves numeric binding-property ids to names. The two getDataBinder overloads take a layout id
 * and return a binding object for one root view or for several root views; unknown ids give null.
 * getLayoutId goes the other way, turning a layout tag string into the layout id by switching on
 * the string's hash code and then confirming with an exact equals check, returning 0 when nothing
 * matches. convertBrIdToString looks an id up by position in a fixed name array and returns null
 * outside its bounds. The class has no instance fields, so the lookups share no mutable state
 * between calls.
 */
package android.databinding;

import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.databinding.AbilityLevelStatsLayoutBinding;
import com.fenvedex.esports.databinding.AbilityLevelStatsRowBinding;
import com.fenvedex.esports.databinding.ActivityBracketOverviewBinding;
import com.fenvedex.esports.databinding.ActivityEntityBinding;
import com.fenvedex.esports.databinding.ActivityGetStartedBinding;
import com.fenvedex.esports.databinding.ActivityItemInfoBinding;
import com.fenvedex.esports.databinding.ActivityLolCharacterInfoBinding;
import com.fenvedex.esports.databinding.ActivityMatchBinding;
import com.fenvedex.esports.databinding.ActivitySplashBinding;
import com.fenvedex.esports.databinding.ActivityTermsBinding;
import com.fenvedex.esports.databinding.AdditionalScoreBinding;
import com.fenvedex.esports.databinding.BracketDetailedCardBinding;
import com.fenvedex.esports.databinding.BracketDetailedCardTeamBinding;
import com.fenvedex.esports.databinding.BracketDetailedFinalDecorationBinding;
import com.fenvedex.esports.databinding.BracketDetailedLayoutBinding;
import com.fenvedex.esports.databinding.BracketDetailedPlaceholderCardBinding;
import com.fenvedex.esports.databinding.BracketDetailedRoundBinding;
import com.fenvedex.esports.databinding.BracketGroupStageCardBinding;
import com.fenvedex.esports.databinding.BracketGroupStageLayoutBinding;
import com.fenvedex.esports.databinding.BracketGroupStagePointsHeaderBinding;
import com.fenvedex.esports.databinding.BracketGroupStageTeamItemBinding;
import com.fenvedex.esports.databinding.BracketGroupStageWinsHeaderBinding;
import com.fenvedex.esports.databinding.BracketOverviewMatchPillBinding;
import com.fenvedex.esports.databinding.BracketOverviewPageBinding;
import com.fenvedex.esports.databinding.CharacterListPageBinding;
import com.fenvedex.esports.databinding.CollapsingToolbarBinding;
import com.fenvedex.esports.databinding.CommonEmbeddedStreamCardBinding;
import com.fenvedex.esports.databinding.CommonLayoutGameStreamBinding;
import com.fenvedex.esports.databinding.CommonLayoutGameStreamDialogBinding;
import com.fenvedex.esports.databinding.CommonLayoutGameStreamDialogItemBinding;
import com.fenvedex.esports.databinding.CommonLayoutGameWinnerBinding;
import com.fenvedex.esports.databinding.CommonMatchRosterPlayerBinding;
import com.fenvedex.esports.databinding.CommonMatchStatsCardBinding;
import com.fenvedex.esports.databinding.CommonMatchStatsPlayerBinding;
import com.fenvedex.esports.databinding.CommonMatchStatsPlayerCharacterLayoutBinding;
import com.fenvedex.esports.databinding.CommonMatchStatsPlayerItemBinding;
import com.fenvedex.esports.databinding.CommonMatchStatsPlayerStatLayoutBinding;
import com.fenvedex.esports.databinding.CommonMatchupDualGraphCardBinding;
import com.fenvedex.esports.databinding.CommonMatchupGameHeaderBinding;
import com.fenvedex.esports.databinding.CommonMatchupRosterCardBinding;
import com.fenvedex.esports.databinding.CommonMinimapLayoutBinding;
import com.fenvedex.esports.databinding.CommonPlayerStatsCardBinding;
import com.fenvedex.esports.databinding.CommonPlayerTeamImageBinding;
import com.fenvedex.esports.databinding.ContentCommonMatchPageBinding;
import com.fenvedex.esports.databinding.ContentGamePageBinding;
import com.fenvedex.esports.databinding.CsgoGameScoreboardBinding;
import com.fenvedex.esports.databinding.CsgoMatchupAdvantageGraphBinding;
import com.fenvedex.esports.databinding.CsgoMatchupRoundsCardBinding;
import com.fenvedex.esports.databinding.CsgoRoundLayoutBinding;
import com.fenvedex.esports.databinding.Dota2ItemRowHeroLegendBinding;
import com.fenvedex.esports.databinding.FragmentEsportBinding;
import com.fenvedex.esports.databinding.GenericLayoutPrematchBinding;
import com.fenvedex.esports.databinding.ItemCharacterBinding;
import com.fenvedex.esports.databinding.ItemRowAttributeBinding;
import com.fenvedex.esports.databinding.ItemRowComparisonBinding;
import com.fenvedex.esports.databinding.ItemRowComparisonProgressionBinding;
import com.fenvedex.esports.databinding.ItemRowScoreBinding;
import com.fenvedex.esports.databinding.LayoutErrorBinding;
import com.fenvedex.esports.databinding.LayoutMatchHeaderBinding;
import com.fenvedex.esports.databinding.LayoutOnboardingNotificationsBinding;
import com.fenvedex.esports.databinding.LayoutTabbedViewPagerBinding;
import com.fenvedex.esports.databinding.LolChampionAbilityLayoutBinding;
import com.fenvedex.esports.databinding.LolChampionAbilityModalBinding;
import com.fenvedex.esports.databinding.LolChampionAbilityVideoLayoutBinding;
import com.fenvedex.esports.databinding.LolChampionInfoLayoutBinding;
import com.fenvedex.esports.databinding.LolChampionInfoListCardBinding;
import com.fenvedex.esports.databinding.LolChampionRatingCardBinding;
import com.fenvedex.esports.databinding.LolCharacterGuidePageBinding;
import com.fenvedex.esports.databinding.LolCharacterOverviewPageBinding;
import com.fenvedex.esports.databinding.LolDragonKillViewBinding;
import com.fenvedex.esports.databinding.LolItemLayoutBuffBinding;
import com.fenvedex.esports.databinding.LolItemRowHeroLegendBinding;
import com.fenvedex.esports.databinding.LolMatchupDragonsCardBinding;
import com.fenvedex.esports.databinding.MatchupCommonComparisonViewBinding;
import com.fenvedex.esports.databinding.MatchupCommonGameComplexScoreboardBinding;
import com.fenvedex.esports.databinding.MatchupCommonGameScoreboardBinding;
import com.fenvedex.esports.databinding.MatchupCommonGameSimpleScoreboardBinding;
import com.fenvedex.esports.databinding.MatchupCommonPicksBansBinding;
import com.fenvedex.esports.databinding.MyscoreFeedContentRecyclerBinding;
import com.fenvedex.esports.databinding.MyscoreFeedPlayerItemRowBinding;
import com.fenvedex.esports.databinding.PickBanHeroBinding;
import com.fenvedex.esports.databinding.WhatsNewLayoutPageBinding;

/**
 * Stateless dispatcher: every method is a pure lookup over constants, so one instance can serve
 * all callers and calls may come in any order.
 */
class DataBinderMapper {
  /**
   * A static final int set from a literal is a compile-time constant, so any code in the same
   * package that reads it gets the value inlined when compiled rather than loading it from this
   * class.
   */
  final static int TARGET_MIN_SDK = 16;
  /**
   * Nothing to set up, because every lookup below works only from its arguments and static
   * constants.
   */
  public DataBinderMapper() {
  }
  /**
   * Public single-root entry point: picks the binding class for layoutId and attaches it to the
   * already-inflated view, passing bindingComponent along unchanged. Each listed layout maps to
   * exactly one binding class, and any id not listed falls through and returns null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Holds null for the whole method; it only exists so the fall-through path after the switch
    // has something to return.
    ViewDataBinding binding = null;
    // Case labels in a Java switch must be constant expressions, so the R.layout fields used here
    // must be compile-time int constants; two layouts sharing one id would be a duplicate label
    // and fail to compile. The alphabetical order of the cases is for reading only, since a switch
    // jumps straight to the matching value.
    switch(layoutId) {
      // Most cases follow one pattern: call the binding class's static bind with the root view and
      // the component and return its result directly, so no case falls into the next.
      case R.layout.ability_level_stats_layout:
        return AbilityLevelStatsLayoutBinding.bind(view, bindingComponent);
      case R.layout.ability_level_stats_row:
        return AbilityLevelStatsRowBinding.bind(view, bindingComponent);
      case R.layout.activity_bracket_overview:
        return ActivityBracketOverviewBinding.bind(view, bindingComponent);
      case R.layout.activity_entity:
        return ActivityEntityBinding.bind(view, bindingComponent);
      case R.layout.activity_get_started:
        return ActivityGetStartedBinding.bind(view, bindingComponent);
      case R.layout.activity_item_info:
        return ActivityItemInfoBinding.bind(view, bindingComponent);
      case R.layout.activity_lol_character_info:
        return ActivityLolCharacterInfoBinding.bind(view, bindingComponent);
      case R.layout.activity_match:
        return ActivityMatchBinding.bind(view, bindingComponent);
      case R.layout.activity_splash:
        return ActivitySplashBinding.bind(view, bindingComponent);
      // activity_terms is the one layout handled here by a constructor instead of a static bind,
      // the same constructor the multi-root overload below uses.
      case R.layout.activity_terms:
        // The single view is wrapped in a one-element array so this call matches the View[]
        // constructor; for example, one root view v becomes new View[]{v}, and the binding
        // receives the same shape it gets when several roots are passed.
        return new ActivityTermsBinding(bindingComponent, new View[]{view});
      case R.layout.additional_score:
        return AdditionalScoreBinding.bind(view, bindingComponent);
      // The bracket_* cases that start here follow the same bind pattern; adding a layout means
      // adding both a case here and a matching tag case in getLayoutId.
      case R.layout.bracket_detailed_card:
        return BracketDetailedCardBinding.bind(view, bindingComponent);
      case R.layout.bracket_detailed_card_team:
        return BracketDetailedCardTeamBinding.bind(view, bindingComponent);
      case R.layout.bracket_detailed_final_decoration:
        return BracketDetailedFinalDecorationBinding.bind(view, bindingComponent);
      case R.layout.bracket_detailed_layout:
        return BracketDetailedLayoutBinding.bind(view, bindingComponent);
      case R.layout.bracket_detailed_placeholder_card:
        return BracketDetailedPlaceholderCardBinding.bind(view, bindingComponent);
      case R.layout.bracket_detailed_round:
        return BracketDetailedRoundBinding.bind(view, bindingComponent);
      case R.layout.bracket_group_stage_card:
        return BracketGroupStageCardBinding.bind(view, bindingComponent);
      case R.layout.bracket_group_stage_layout:
        return BracketGroupStageLayoutBinding.bind(view, bindingComponent);
      case R.layout.bracket_group_stage_points_header:
        return BracketGroupStagePointsHeaderBinding.bind(view, bindingComponent);
      case R.layout.bracket_group_stage_team_item:
        return BracketGroupStageTeamItemBinding.bind(view, bindingComponent);
      case R.layout.bracket_group_stage_wins_header:
        return BracketGroupStageWinsHeaderBinding.bind(view, bindingComponent);
      case R.layout.bracket_overview_match_pill:
        return BracketOverviewMatchPillBinding.bind(view, bindingComponent);
      case R.layout.bracket_overview_page:
        return BracketOverviewPageBinding.bind(view, bindingComponent);
      case R.layout.character_list_page:
        return CharacterListPageBinding.bind(view, bindingComponent);
      case R.layout.collapsing_toolbar:
        return CollapsingToolbarBinding.bind(view, bindingComponent);
      case R.layout.common_embedded_stream_card:
        return CommonEmbeddedStreamCardBinding.bind(view, bindingComponent);
      case R.layout.common_layout_game_stream:
        return CommonLayoutGameStreamBinding.bind(view, bindingComponent);
      case R.layout.common_layout_game_stream_dialog:
        return CommonLayoutGameStreamDialogBinding.bind(view, bindingComponent);
      case R.layout.common_layout_game_stream_dialog_item:
        return CommonLayoutGameStreamDialogItemBinding.bind(view, bindingComponent);
      case R.layout.common_layout_game_winner:
        return CommonLayoutGameWinnerBinding.bind(view, bindingComponent);
      case R.layout.common_match_roster_player:
        return CommonMatchRosterPlayerBinding.bind(view, bindingComponent);
      case R.layout.common_match_stats_card:
        return CommonMatchStatsCardBinding.bind(view, bindingComponent);
      case R.layout.common_match_stats_player:
        return CommonMatchStatsPlayerBinding.bind(view, bindingComponent);
      case R.layout.common_match_stats_player_character_layout:
        return CommonMatchStatsPlayerCharacterLayoutBinding.bind(view, bindingComponent);
      case R.layout.common_match_stats_player_item:
        return CommonMatchStatsPlayerItemBinding.bind(view, bindingComponent);
      case R.layout.common_match_stats_player_stat_layout:
        return CommonMatchStatsPlayerStatLayoutBinding.bind(view, bindingComponent);
      case R.layout.common_matchup_dual_graph_card:
        return CommonMatchupDualGraphCardBinding.bind(view, bindingComponent);
      case R.layout.common_matchup_game_header:
        return CommonMatchupGameHeaderBinding.bind(view, bindingComponent);
      case R.layout.common_matchup_roster_card:
        return CommonMatchupRosterCardBinding.bind(view, bindingComponent);
      case R.layout.common_minimap_layout:
        return CommonMinimapLayoutBinding.bind(view, bindingComponent);
      case R.layout.common_player_stats_card:
        return CommonPlayerStatsCardBinding.bind(view, bindingComponent);
      case R.layout.common_player_team_image:
        return CommonPlayerTeamImageBinding.bind(view, bindingComponent);
      case R.layout.content_common_match_page:
        return ContentCommonMatchPageBinding.bind(view, bindingComponent);
      case R.layout.content_game_page:
        return ContentGamePageBinding.bind(view, bindingComponent);
      // csgo_* and dota2_* layouts are dispatched the same way as the shared ones; the switch is
      // keyed on the id alone, so one binding class per id is the only rule.
      case R.layout.csgo_game_scoreboard:
        return CsgoGameScoreboardBinding.bind(view, bindingComponent);
      case R.layout.csgo_matchup_advantage_graph:
        return CsgoMatchupAdvantageGraphBinding.bind(view, bindingComponent);
      case R.layout.csgo_matchup_rounds_card:
        return CsgoMatchupRoundsCardBinding.bind(view, bindingComponent);
      case R.layout.csgo_round_layout:
        return CsgoRoundLayoutBinding.bind(view, bindingComponent);
      case R.layout.dota2_item_row_hero_legend:
        return Dota2ItemRowHeroLegendBinding.bind(view, bindingComponent);
      case R.layout.fragment_esport:
        return FragmentEsportBinding.bind(view, bindingComponent);
      case R.layout.generic_layout_prematch:
        return GenericLayoutPrematchBinding.bind(view, bindingComponent);
      case R.layout.item_character:
        return ItemCharacterBinding.bind(view, bindingComponent);
      case R.layout.item_row_attribute:
        return ItemRowAttributeBinding.bind(view, bindingComponent);
      case R.layout.item_row_comparison:
        return ItemRowComparisonBinding.bind(view, bindingComponent);
      case R.layout.item_row_comparison_progression:
        return ItemRowComparisonProgressionBinding.bind(view, bindingComponent);
      case R.layout.item_row_score:
        return ItemRowScoreBinding.bind(view, bindingComponent);
      case R.layout.layout_error:
        return LayoutErrorBinding.bind(view, bindingComponent);
      case R.layout.layout_match_header:
        return LayoutMatchHeaderBinding.bind(view, bindingComponent);
      case R.layout.layout_onboarding_notifications:
        return LayoutOnboardingNotificationsBinding.bind(view, bindingComponent);
      case R.layout.layout_tabbed_view_pager:
        return LayoutTabbedViewPagerBinding.bind(view, bindingComponent);
      // The lol_* group continues the same one-case-per-layout pattern, each returning a freshly
      // bound object for the given view.
      case R.layout.lol_champion_ability_layout:
        return LolChampionAbilityLayoutBinding.bind(view, bindingComponent);
      case R.layout.lol_champion_ability_modal:
        return LolChampionAbilityModalBinding.bind(view, bindingComponent);
      case R.layout.lol_champion_ability_video_layout:
        return LolChampionAbilityVideoLayoutBinding.bind(view, bindingComponent);
      case R.layout.lol_champion_info_layout:
        return LolChampionInfoLayoutBinding.bind(view, bindingComponent);
      case R.layout.lol_champion_info_list_card:
        return LolChampionInfoListCardBinding.bind(view, bindingComponent);
      case R.layout.lol_champion_rating_card:
        return LolChampionRatingCardBinding.bind(view, bindingComponent);
      case R.layout.lol_character_guide_page:
        return LolCharacterGuidePageBinding.bind(view, bindingComponent);
      case R.layout.lol_character_overview_page:
        return LolCharacterOverviewPageBinding.bind(view, bindingComponent);
      case R.layout.lol_dragon_kill_view:
        return LolDragonKillViewBinding.bind(view, bindingComponent);
      case R.layout.lol_item_layout_buff:
        return LolItemLayoutBuffBinding.bind(view, bindingComponent);
      case R.layout.lol_item_row_hero_legend:
        return LolItemRowHeroLegendBinding.bind(view, bindingComponent);
      case R.layout.lol_matchup_dragons_card:
        return LolMatchupDragonsCardBinding.bind(view, bindingComponent);
      case R.layout.matchup_common_comparison_view:
        return MatchupCommonComparisonViewBinding.bind(view, bindingComponent);
      case R.layout.matchup_common_game_complex_scoreboard:
        return MatchupCommonGameComplexScoreboardBinding.bind(view, bindingComponent);
      case R.layout.matchup_common_game_scoreboard:
        return MatchupCommonGameScoreboardBinding.bind(view, bindingComponent);
      case R.layout.matchup_common_game_simple_scoreboard:
        return MatchupCommonGameSimpleScoreboardBinding.bind(view, bindingComponent);
      case R.layout.matchup_common_picks_bans:
        return MatchupCommonPicksBansBinding.bind(view, bindingComponent);
      case R.layout.myscore_feed_content_recycler:
        return MyscoreFeedContentRecyclerBinding.bind(view, bindingComponent);
      case R.layout.myscore_feed_player_item_row:
        return MyscoreFeedPlayerItemRowBinding.bind(view, bindingComponent);
      case R.layout.pick_ban_hero:
        return PickBanHeroBinding.bind(view, bindingComponent);
      // Last listed layout; any id past this point in the switch has no case and drops through to
      // the null return.
      case R.layout.whats_new_layout_page:
        return WhatsNewLayoutPageBinding.bind(view, bindingComponent);
    }
    // Reached only when layoutId matched no case, including 0 and ids of layouts not listed above;
    // callers get null and must handle it.
    return binding;
  }
  /**
   * Multi-root variant, package-private: handles a layout inflated into several top-level views.
   * Only activity_terms is supported here; every other id, even one that the single-view overload
   * accepts, returns null from this method.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Stays null unless the one case below matches.
    ViewDataBinding binding = null;
    // Dispatch on the layout id, with a single supported case.
    switch(layoutId) {
      // This is the same layout that the single-view overload routes through the constructor, so
      // both paths build the binding the same way.
      case R.layout.activity_terms:
        // The caller's views array is handed to the constructor as given; the single-view overload
        // builds a one-element array for the same constructor.
        return new ActivityTermsBinding(bindingComponent, views);
    }
    // Any layout other than activity_terms yields null from this overload.
    return binding;
  }
  /**
   * Maps a root view's tag string to its layout id. The tags follow the shape "layout/<layout
   * name>_0", one per listed layout, and only an exact match returns a nonzero id; anything else,
   * including null, returns 0.
   */
  int getLayoutId(String tag) {
    // Guards the hashCode call below, which would throw on a null tag.
    if (tag == null) {
      // Same value as the no-match result at the end, so a caller cannot tell a null tag from an
      // unknown one by the return value.
      return 0;
    }
    // String.hashCode is fixed by the Java specification and depends only on the characters, so
    // each case label below is the hash of the tag string tested inside that case.
    final int code = tag.hashCode();
    // Switching on the int hash picks at most one candidate tag in one step instead of comparing
    // against every tag string in turn. The labels run in ascending numeric order from negative to
    // positive, which is for reading only; their order does not change which case is taken.
    switch(code) {
      // Each case holds one candidate tag: if the hash matches, the exact string comparison
      // decides; if it fails, break leaves the switch.
      case -2132645414: {
        // The equals check is required because different strings can share a hash code; without
        // it, any string that happened to collide with this label would be taken as this layout.
        if(tag.equals("layout/lol_matchup_dragons_card_0")) {
          return R.layout.lol_matchup_dragons_card;
        }
        // On a hash hit but string mismatch the code leaves the switch rather than trying other
        // cases, because no other case can have the same hash; the method then returns 0.
        break;
      }
      case -2132262651: {
        if(tag.equals("layout/layout_onboarding_notifications_0")) {
          return R.layout.layout_onboarding_notifications;
        }
        break;
      }
      case -2079602662: {
        if(tag.equals("layout/common_embedded_stream_card_0")) {
          return R.layout.common_embedded_stream_card;
        }
        break;
      }
      case -2028615025: {
        if(tag.equals("layout/lol_champion_ability_video_layout_0")) {
          return R.layout.lol_champion_ability_video_layout;
        }
        break;
      }
      // Trace for a known tag: "layout/activity_terms_0" has this hash, enters this case, equals
      // succeeds, and R.layout.activity_terms is returned. That id then works with both
      // getDataBinder overloads.
      case -2003146099: {
        // The suffix must match exactly, so a tag such as "layout/activity_terms_1" fails this
        // test even if it reached this case, and ends up returning 0.
        if(tag.equals("layout/activity_terms_0")) {
          return R.layout.activity_terms;
        }
        break;
      }
      case -1955266141: {
        if(tag.equals("layout/common_layout_game_stream_dialog_item_0")) {
          return R.layout.common_layout_game_stream_dialog_item;
        }
        break;
      }
      case -1951978134: {
        if(tag.equals("layout/csgo_matchup_advantage_graph_0")) {
          return R.layout.csgo_matchup_advantage_graph;
        }
        break;
      }
      case -1931632440: {
        if(tag.equals("layout/layout_match_header_0")) {
          return R.layout.layout_match_header;
        }
        break;
      }
      case -1905963847: {
        if(tag.equals("layout/common_player_team_image_0")) {
          return R.layout.common_player_team_image;
        }
        break;
      }
      case -1867464523: {
        if(tag.equals("layout/matchup_common_game_simple_scoreboard_0")) {
          return R.layout.matchup_common_game_simple_scoreboard;
        }
        break;
      }
      case -1833191434: {
        if(tag.equals("layout/activity_lol_character_info_0")) {
          return R.layout.activity_lol_character_info;
        }
        break;
      }
      case -1819393328: {
        if(tag.equals("layout/csgo_game_scoreboard_0")) {
          return R.layout.csgo_game_scoreboard;
        }
        break;
      }
      case -1740316424: {
        if(tag.equals("layout/common_layout_game_stream_0")) {
          return R.layout.common_layout_game_stream;
        }
        break;
      }
      case -1632253113: {
        if(tag.equals("layout/common_matchup_dual_graph_card_0")) {
          return R.layout.common_matchup_dual_graph_card;
        }
        break;
      }
      case -1585041214: {
        if(tag.equals("layout/item_row_comparison_progression_0")) {
          return R.layout.item_row_comparison_progression;
        }
        break;
      }
      case -1466690864: {
        if(tag.equals("layout/ability_level_stats_layout_0")) {
          return R.layout.ability_level_stats_layout;
        }
        break;
      }
      case -1459997046: {
        if(tag.equals("layout/bracket_overview_page_0")) {
          return R.layout.bracket_overview_page;
        }
        break;
      }
      case -1455685064: {
        if(tag.equals("layout/bracket_group_stage_layout_0")) {
          return R.layout.bracket_group_stage_layout;
        }
        break;
      }
      case -1375881040: {
        if(tag.equals("layout/additional_score_0")) {
          return R.layout.additional_score;
        }
        break;
      }
      case -1359448374: {
        if(tag.equals("layout/common_match_stats_card_0")) {
          return R.layout.common_match_stats_card;
        }
        break;
      }
      case -1150072579: {
        if(tag.equals("layout/bracket_detailed_final_decoration_0")) {
          return R.layout.bracket_detailed_final_decoration;
        }
        break;
      }
      case -1134549496: {
        if(tag.equals("layout/lol_champion_rating_card_0")) {
          return R.layout.lol_champion_rating_card;
        }
        break;
      }
      case -1028906403: {
        if(tag.equals("layout/bracket_group_stage_points_header_0")) {
          return R.layout.bracket_group_stage_points_header;
        }
        break;
      }
      case -1021695206: {
        if(tag.equals("layout/csgo_matchup_rounds_card_0")) {
          return R.layout.csgo_matchup_rounds_card;
        }
        break;
      }
      case -1003225698: {
        if(tag.equals("layout/activity_get_started_0")) {
          return R.layout.activity_get_started;
        }
        break;
      }
      case -988639308: {
        if(tag.equals("layout/bracket_detailed_card_0")) {
          return R.layout.bracket_detailed_card;
        }
        break;
      }
      case -960147399: {
        if(tag.equals("layout/myscore_feed_content_recycler_0")) {
          return R.layout.myscore_feed_content_recycler;
        }
        break;
      }
      case -845878532: {
        if(tag.equals("layout/dota2_item_row_hero_legend_0")) {
          return R.layout.dota2_item_row_hero_legend;
        }
        break;
      }
      case -670259741: {
        if(tag.equals("layout/content_common_match_page_0")) {
          return R.layout.content_common_match_page;
        }
        break;
      }
      case -650200192: {
        if(tag.equals("layout/bracket_detailed_placeholder_card_0")) {
          return R.layout.bracket_detailed_placeholder_card;
        }
        break;
      }
      case -600945082: {
        if(tag.equals("layout/item_row_comparison_0")) {
          return R.layout.item_row_comparison;
        }
        break;
      }
      case -587733675: {
        if(tag.equals("layout/lol_character_overview_page_0")) {
          return R.layout.lol_character_overview_page;
        }
        break;
      }
      case -557433824: {
        if(tag.equals("layout/activity_item_info_0")) {
          return R.layout.activity_item_info;
        }
        break;
      }
      case -461689106: {
        if(tag.equals("layout/bracket_overview_match_pill_0")) {
          return R.layout.bracket_overview_match_pill;
        }
        break;
      }
      case -444743130: {
        if(tag.equals("layout/lol_dragon_kill_view_0")) {
          return R.layout.lol_dragon_kill_view;
        }
        break;
      }
      case -438987212: {
        if(tag.equals("layout/lol_character_guide_page_0")) {
          return R.layout.lol_character_guide_page;
        }
        break;
      }
      case -357988798: {
        if(tag.equals("layout/content_game_page_0")) {
          return R.layout.content_game_page;
        }
        break;
      }
      case -342729225: {
        if(tag.equals("layout/common_layout_game_winner_0")) {
          return R.layout.common_layout_game_winner;
        }
        break;
      }
      case -310998134: {
        if(tag.equals("layout/fragment_esport_0")) {
          return R.layout.fragment_esport;
        }
        break;
      }
      case -287652021: {
        if(tag.equals("layout/lol_champion_ability_layout_0")) {
          return R.layout.lol_champion_ability_layout;
        }
        break;
      }
      case -235554994: {
        if(tag.equals("layout/csgo_round_layout_0")) {
          return R.layout.csgo_round_layout;
        }
        break;
      }
      case -119962452: {
        if(tag.equals("layout/activity_bracket_overview_0")) {
          return R.layout.activity_bracket_overview;
        }
        break;
      }
      case -50798295: {
        if(tag.equals("layout/layout_error_0")) {
          return R.layout.layout_error;
        }
        break;
      }
      // First non-negative label: hashCode returns a signed int, so tags can land on either side
      // of zero, and the cases are simply continued in numeric order.
      case 22757625: {
        if(tag.equals("layout/common_match_stats_player_item_0")) {
          return R.layout.common_match_stats_player_item;
        }
        break;
      }
      case 60763917: {
        if(tag.equals("layout/lol_item_row_hero_legend_0")) {
          return R.layout.lol_item_row_hero_legend;
        }
        break;
      }
      case 119767165: {
        if(tag.equals("layout/common_match_roster_player_0")) {
          return R.layout.common_match_roster_player;
        }
        break;
      }
      case 199191889: {
        if(tag.equals("layout/common_match_stats_player_stat_layout_0")) {
          return R.layout.common_match_stats_player_stat_layout;
        }
        break;
      }
      case 246905506: {
        if(tag.equals("layout/matchup_common_game_scoreboard_0")) {
          return R.layout.matchup_common_game_scoreboard;
        }
        break;
      }
      case 248488748: {
        if(tag.equals("layout/bracket_detailed_round_0")) {
          return R.layout.bracket_detailed_round;
        }
        break;
      }
      case 257113373: {
        if(tag.equals("layout/layout_tabbed_view_pager_0")) {
          return R.layout.layout_tabbed_view_pager;
        }
        break;
      }
      case 261284683: {
        if(tag.equals("layout/activity_match_0")) {
          return R.layout.activity_match;
        }
        break;
      }
      case 329314513: {
        if(tag.equals("layout/matchup_common_game_complex_scoreboard_0")) {
          return R.layout.matchup_common_game_complex_scoreboard;
        }
        break;
      }
      case 515360282: {
        if(tag.equals("layout/myscore_feed_player_item_row_0")) {
          return R.layout.myscore_feed_player_item_row;
        }
        break;
      }
      case 581634785: {
        if(tag.equals("layout/whats_new_layout_page_0")) {
          return R.layout.whats_new_layout_page;
        }
        break;
      }
      case 588779305: {
        if(tag.equals("layout/bracket_group_stage_team_item_0")) {
          return R.layout.bracket_group_stage_team_item;
        }
        break;
      }
      case 737914247: {
        if(tag.equals("layout/common_matchup_roster_card_0")) {
          return R.layout.common_matchup_roster_card;
        }
        break;
      }
      case 875023366: {
        if(tag.equals("layout/character_list_page_0")) {
          return R.layout.character_list_page;
        }
        break;
      }
      case 909738241: {
        if(tag.equals("layout/item_row_attribute_0")) {
          return R.layout.item_row_attribute;
        }
        break;
      }
      case 947852850: {
        if(tag.equals("layout/matchup_common_picks_bans_0")) {
          return R.layout.matchup_common_picks_bans;
        }
        break;
      }
      case 981632817: {
        if(tag.equals("layout/lol_champion_info_layout_0")) {
          return R.layout.lol_champion_info_layout;
        }
        break;
      }
      case 1127417883: {
        if(tag.equals("layout/common_match_stats_player_0")) {
          return R.layout.common_match_stats_player;
        }
        break;
      }
      case 1135014878: {
        if(tag.equals("layout/bracket_group_stage_card_0")) {
          return R.layout.bracket_group_stage_card;
        }
        break;
      }
      case 1163580836: {
        if(tag.equals("layout/common_minimap_layout_0")) {
          return R.layout.common_minimap_layout;
        }
        break;
      }
      case 1170972424: {
        if(tag.equals("layout/lol_item_layout_buff_0")) {
          return R.layout.lol_item_layout_buff;
        }
        break;
      }
      case 1206498739: {
        if(tag.equals("layout/item_character_0")) {
          return R.layout.item_character;
        }
        break;
      }
      case 1209904586: {
        if(tag.equals("layout/bracket_detailed_card_team_0")) {
          return R.layout.bracket_detailed_card_team;
        }
        break;
      }
      case 1214915766: {
        if(tag.equals("layout/ability_level_stats_row_0")) {
          return R.layout.ability_level_stats_row;
        }
        break;
      }
      case 1233576112: {
        if(tag.equals("layout/common_player_stats_card_0")) {
          return R.layout.common_player_stats_card;
        }
        break;
      }
      case 1259212334: {
        if(tag.equals("layout/lol_champion_ability_modal_0")) {
          return R.layout.lol_champion_ability_modal;
        }
        break;
      }
      case 1378862908: {
        if(tag.equals("layout/matchup_common_comparison_view_0")) {
          return R.layout.matchup_common_comparison_view;
        }
        break;
      }
      case 1382330708: {
        if(tag.equals("layout/pick_ban_hero_0")) {
          return R.layout.pick_ban_hero;
        }
        break;
      }
      case 1405848159: {
        if(tag.equals("layout/activity_entity_0")) {
          return R.layout.activity_entity;
        }
        break;
      }
      case 1537495388: {
        if(tag.equals("layout/collapsing_toolbar_0")) {
          return R.layout.collapsing_toolbar;
        }
        break;
      }
      case 1573928931: {
        if(tag.equals("layout/activity_splash_0")) {
          return R.layout.activity_splash;
        }
        break;
      }
      case 1597754715: {
        if(tag.equals("layout/generic_layout_prematch_0")) {
          return R.layout.generic_layout_prematch;
        }
        break;
      }
      case 1664706284: {
        if(tag.equals("layout/lol_champion_info_list_card_0")) {
          return R.layout.lol_champion_info_list_card;
        }
        break;
      }
      case 1689482045: {
        if(tag.equals("layout/common_matchup_game_header_0")) {
          return R.layout.common_matchup_game_header;
        }
        break;
      }
      case 1749626473: {
        if(tag.equals("layout/bracket_group_stage_wins_header_0")) {
          return R.layout.bracket_group_stage_wins_header;
        }
        break;
      }
      case 1799242790: {
        if(tag.equals("layout/common_match_stats_player_character_layout_0")) {
          return R.layout.common_match_stats_player_character_layout;
        }
        break;
      }
      case 1869408631: {
        if(tag.equals("layout/item_row_score_0")) {
          return R.layout.item_row_score;
        }
        break;
      }
      case 1954153777: {
        if(tag.equals("layout/common_layout_game_stream_dialog_0")) {
          return R.layout.common_layout_game_stream_dialog;
        }
        break;
      }
      // Largest label; any hash above it, and any hash between labels, matches no case at all.
      case 2117075086: {
        if(tag.equals("layout/bracket_detailed_layout_0")) {
          return R.layout.bracket_detailed_layout;
        }
        break;
      }
    }
    // Reached on a hash miss or a failed equals after a hash hit; 0 is the shared no-layout
    // result.
    return 0;
  }
  /**
   * Returns the property name stored at position id in the name table, using the id directly as
   * the array index; no search or hashing is involved.
   */
  String convertBrIdToString(int id) {
    // Bounds check before indexing so a bad id yields null instead of
    // ArrayIndexOutOfBoundsException. The table has 31 entries, so ids 0 to 30 are accepted: 0
    // gives "_all", 30 gives "viewmodel", and 31 or -1 give null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      // Out-of-range ids, negative or too large, both come back as null; callers must check for
      // it.
      return null;
    }
    // Index and id are the same number, so the array order is the mapping itself; reordering or
    // inserting an entry anywhere but the end shifts every later id to a different name.
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Nested holder for the name table; as a static nested class it is initialized by the JVM on
   * first access, so the array is only built the first time convertBrIdToString reaches it.
   */
  private static class InnerBrLookup {
    /**
     * Property names indexed by id, with "_all" at 0 and the rest in alphabetical order after it.
     * Each position must line up with the numeric id the callers pass in, so the list must stay in
     * step with that numbering.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"ability"
      ,"abilityInfo"
      ,"borderColor"
      ,"bracket"
      ,"character"
      ,"entity1Logo"
      ,"entity2Logo"
      ,"game"
      ,"graphStrategy"
      ,"isSubscribed"
      ,"item"
      ,"label"
      ,"mainImg"
      ,"match"
      ,"matchClickListener"
      ,"maxLevels"
      ,"page"
      ,"playerAbilityLevel"
      ,"playerBuff"
      ,"presenter"
      ,"property"
      ,"record"
      ,"round"
      ,"showScores"
      ,"showSpoilers"
      ,"subImg"
      ,"summoner1"
      ,"summoner2"
      ,"value"
      ,"viewmodel"};
  }
}
