/*
 * Table-of-contents screen for a travel guide. It builds a two-level expandable list from parallel
 * arrays of group titles, group icons, child labels and page file names, all sharing the same
 * [group][child] positions. Tapping a child looks up the page file at those positions and opens a
 * page viewer, choosing the large-screen or portrait activity class. A bar of five buttons opens
 * the index, the map, the nearby map or the favorites screen. It also reacts to application-wide
 * state: a first-launch toast, an alert for a loading error code, and "exit" or "killservice"
 * requests read from the launching intent on resume.
 */
package com.fensavo.TravelLombokAppFree;

import android.app.AlertDialog;
import android.app.ExpandableListActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Listest extends ExpandableListActivity  {

	/**
	 * Passed as the request code to every startActivityForResult call here; onActivityResult has
	 * an empty body, so anything the started screen returns is ignored.
	 */
	private static final int RESULT_QUIT = 0;

	LayoutInflater layoutInflater;

    ServiceConnection mConnection;
    static AssetManager assetManager;
    GoogleAnalyticsTracker tracker;

    // Groups that should be displayed
    private int [] groupsIMGID      = {R.drawable.toc_essentials, R.drawable.toc_general, R.drawable.toc_transport, R.drawable.toc_byarea, R.drawable.toc_other_dests, R.drawable.toc_park, R.drawable.toc_indonesia, R.drawable.toc_reference_map, R.drawable.toc_appendix};
    /**
     * Index i here lines up with groupsIMGID[i] and children[i]; all three hold nine entries, and
     * getGroupView reads the title and icon by the same position.
     */
    private String groups[]          = { "Essentials",          "General",          "Transportation",         "By Area", "Regions",         "Gili Islands",                    "Indonesia",                "Reference Maps", "Appendix"};
    /**
     * Row lengths vary (6, 11, 2, 4, 4, 20, 16, 4, 3), and each row gives the labels of one
     * group's children in display order.
     */
    private String children[][]      = {{ "Eat", "Drink", "Sleep", "Stay Safe","Cope", "Contact" }, { "Overview","History","Culture","Geography", "Demographics", "Language", "Religion", "Economy & Politics","Top Attractions","See","Do" }, {"Get In","Get Around"},{ "Regions","Top Cities","Other Destinations","Get Out"},{  "West Lombok","North Lombok","Central and East Lombok","South Lombok" },{ "Overview","Islands","Gili Trawangan", "Gili Air", "Gili Meno","History","Geography", "Get In", "Get Around", "Eat", "Drink", "Sleep", "See", "Do", "Buy", "Stay Safe", "Stay Healthy", "Cope", "Contact", "Respect" },{ "Indonesia","Get in","Get around", "Geography", "Flora & Fauna", "Regions", "History", "Demographics", "Government & Politics", "Economy","Culture", "Cuisine", "See & Do","Sleep","Buy","Contact"}, {  "Regions","Gili Islands","Gili Islands Dive Sites","Indonesia" },{ "How to Use This Travel Guide", "Useful Websites", "About" }};
    /**
     * Must keep exactly the shape of children, because onChildClick indexes it with the adapter's
     * group and child positions. For example, "Gili Air" is group 5, child 3, which resolves to
     * "Reg_Gili_Islands_Gili_Air.htm". A shorter row would throw ArrayIndexOutOfBoundsException on
     * tap.
     */
    private String childrenURL[][]   = {{ "Ess_Eat.htm", "Ess_Drink.htm","Ess_Sleep.htm", "Ess_StaySafe.htm","Ess_Cope.htm","Ess_Contact.htm"},{ "Gen_Overview.htm","Gen_History.htm","Gen_Culture.htm","Gen_Geo.htm", "Gen_Demo.htm", "Gen_Talk.htm", "Gen_Rel.htm", "Gen_Eco.htm", "attr_Top10.htm", "attr_See.htm", "attr_Do.htm" },{"trasnp_GetIn.htm", "transp_GetAround.htm"},{"Regions.htm","cities.htm","Other_dst.htm","attr_GetOut.htm"},{"Reg_West.htm","Reg_North.htm","Reg_Central_and_East.htm","Reg_South.htm" },{ "Reg_Gili_Islands_OVERVIEW.htm","Reg_Gili_Islands_Islands.htm","Reg_Gili_Islands_Gili_Trawangan.htm", "Reg_Gili_Islands_Gili_Air.htm", "Reg_Gili_Islands_Gili_Meno.htm","Reg_Gili_Islands_Gen_History.htm","Reg_Gili_Islands_Gen_Geo.htm", "Reg_Gili_Islands_GetIn.htm", "Reg_Gili_Islands_GetAround.htm", "Reg_Gili_Islands_Ess_Eat.htm", "Reg_Gili_Islands_Ess_Drink.htm", "Reg_Gili_Islands_Ess_Sleep.htm", "Reg_Gili_Islands_Attrc_See.htm", "Reg_Gili_Islands_Attrc_Do.htm", "Reg_Gili_Islands_Attrc_Buy.htm", "Reg_Gili_Islands_Ess_StaySafe.htm", "Reg_Gili_Islands_Ess_StayHealthy.htm", "Reg_Gili_Islands_Ess_Cope.htm", "Reg_Gili_Islands_Ess_Contact.htm", "Reg_Gili_Islands_Ess_Respect.htm" },{"Indonesia.htm","Indonesia_getin.htm", "Indonesia_getaround.htm", "Indonesia_geo.htm", "Indonesia_fauna.htm", "Indonesia_reg.htm", "Indonesia_hist.htm", "Indonesia_demo.htm", "Indonesia_gov.htm", "Indonesia_economy.htm", "Indonesia_cult.htm", "Indonesia_cusine.htm","Indonesia_seeDo.htm","Indonesia_sleep.htm","Indonesia_buy.htm", "Indonesia_contact.htm"},{"map_Regions.htm","map_GiliIslands.htm","Map_GiliIslands_DiveSites.htm","map_Indo.htm" },{ "iiTravelInstructionsApps.htm",  "iiWebsites.htm", "iiAboutApp.htm" }};


    /**
     * Refers to this activity; the anonymous button listener and the dialog builder use it as
     * their Context.
     */
    private final Context context = this;
    /**
     * Set by doBindService and cleared by doUnbindService, so unbindService runs only after a bind
     * was requested.
     */
    boolean mIsBound = false;

    @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        	// The content view must be set before any findViewById call below; without it, the
        	// title and button lookups would return null.
        	setContentView(R.layout.index);

        	// Set current screen title
            TextView tvt = ((TextView)findViewById(R.id.topbarTitle));
            tvt.setText(getString(R.string.app_name));

            // Kept in a field because newGroupView, which runs later whenever the list needs a new
            // row, inflates group rows with it.
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            // Group data comes from createGroupList and child data from createChildList. Both are
            // built from the same arrays, so adapter positions match the array indexes that
            // onChildClick uses.
            SimpleExpandableListAdapter expListAdapter =
            		new SimpleExpandableListAdapter(
            				        this,
                                    createGroupList(),            // groupData describes the first-level entries
                                    R.layout.group_row,             	// Layout for the first-level entries
                                    new String[] { "groupname" },            // Key in the groupData maps to display
                                    new int[] { R.id.groupname },      // Data under "groupname" key goes into this TextView
                                    createChildList(),              // childData describes second-level entries
                                    R.layout.child_row,             // Layout for second-level entries
                                    new String[] { "childname" },              // Keys in childData maps to display
                                    new int[] { R.id.childname }     // Data under "childname" key goes into this TextView
                            ) {

                // The base call binds the "groupname" text; the override then writes the title
                // again from groups and sets the icon from groupsIMGID at the same position.
                public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
                        final View v = super.getGroupView(groupPosition, isExpanded, convertView, parent);
                        TextView txt = ((TextView) v.findViewById(R.id.groupname));
                        txt.setText(groups[groupPosition]);

                        ((ImageView)v.findViewById(R.id.image)).setImageDrawable(getResources().getDrawable(groupsIMGID[groupPosition]));

                        return v;
                }


                // The base adapter calls this when it has no recycled row to reuse. The row is
                // inflated without a parent and not attached, which is what an adapter must
                // return.
                public View newGroupView(boolean isExpanded, ViewGroup parent) {

            		return layoutInflater.inflate(R.layout.group_row, null, false);
                }

        };

        setListAdapter( expListAdapter );

        // The toast shows only while the application's first-launch flag is true, and the flag is
        // cleared right after. Later creations of this screen skip the toast as long as the
        // application keeps that flag.
        if(((myApplication)getApplication()).getFirstLaunch()){
        	Toast.makeText(context, getString(R.string.toc_start_message), Toast.LENGTH_LONG).show();
        	((myApplication)getApplication()).setFirstLaunch(false);
        }

        // A code of 0 or less shows nothing. Code 1 picks the filesystem message and code 2 the
        // favorites message; any other positive code still shows the dialog, but with the empty
        // message.
        int loading = ((myApplication)getApplication()).getloadingErrorCode();
		String message = "";
        if(loading > 0){

        	switch(loading){
        	case 1:
        		message = getString(R.string.toc_wrong_filesystem);
        		break;
        	case 2:
        		message = getString(R.string.toc_wrong_loading_favorites);
        		break;
        	}
    		// Not cancelable, so back or an outside touch cannot dismiss it; only the OK button
    		// closes it, and its listener does nothing more than let the dialog dismiss.
    		AlertDialog myalert=new AlertDialog.Builder(context)
			.setMessage(message)
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog1,
							int which) {
						}
			})
			.setCancelable(false)
			.create();
    		myalert.show();
        }

		// The callbacks are empty; the object exists so that doBindService and doUnbindService
		// have one connection instance to bind and later unbind with.
		mConnection = new ServiceConnection() {

		 public void onServiceDisconnected(ComponentName name) {

		}

		public void onServiceConnected(ComponentName name, IBinder service) {
			}
		};

		// All five buttons share one listener, which tells them apart by view id.
		findViewById(R.id.button1).setOnClickListener(mButtonListener);
		findViewById(R.id.button2).setOnClickListener(mButtonListener);
		findViewById(R.id.button3).setOnClickListener(mButtonListener);
		findViewById(R.id.button4).setOnClickListener(mButtonListener);
		findViewById(R.id.button5).setOnClickListener(mButtonListener);


    }

    private View.OnClickListener mButtonListener = new View.OnClickListener() {
		    public void onClick(View v) {

		    	// handle button activities
		    	switch( v.getId() ) {
		    		case R.id.button1: {
		     		} break;

		    		// Opens the index screen with the application's A–Z index file as its "url"
		    		// extra. isLargeScreen picks between IndexScreen and IndexScreenPortrait.
		    		case R.id.button2: {
		    			Intent myIntent = null;
		    			if(myApplication.isLargeScreen(getApplicationContext()))
		    				myIntent = new Intent(Listest.this, IndexScreen.class);
		    			else
		    				myIntent = new Intent(Listest.this, IndexScreenPortrait.class);
			    		myIntent.putExtra("url", ((myApplication)getApplication()).getIndexAZFile());
		    	        context.startActivity( myIntent );
		     	} break;

		    		// Opens the map in "map" mode and sets the application's id to the empty
		    		// string. button4 opens the same screen in "nearby" mode with id "nearby".
		    		case R.id.button3: {
		    			Intent myIntent = null;
		    			if(myApplication.isLargeScreen(getApplicationContext()))
		    				myIntent = new Intent(Listest.this, MapScreen.class);
		    			else
		    				myIntent = new Intent(Listest.this, MapScreenPortrait.class);
		    			myIntent.putExtra("type", "map");
		    			((myApplication)getApplication()).setId("");
		    	        context.startActivity( myIntent );
		        	} break;

		    		case R.id.button4: {
		    			Intent myIntent = null;
		    			if(myApplication.isLargeScreen(getApplicationContext()))
		    				myIntent = new Intent(Listest.this, MapScreen.class);
		    			else
		    				myIntent = new Intent(Listest.this, MapScreenPortrait.class);
		    			myIntent.putExtra("type", "nearby");
		    			((myApplication)getApplication()).setId("nearby");
		    	        context.startActivity( myIntent );
		        	} break;

		    		// Opens the favorites screen with no extras; only the screen-size check
		    		// decides the class.
		    		case R.id.button5: {
		    			Intent myIntent = null;
		    	        if(myApplication.isLargeScreen(getApplicationContext()))
		    	        	myIntent = new Intent(Listest.this, Favorites.class);
		    	        else
		    	        	myIntent = new Intent(Listest.this, FavoritesPortrait.class);
		    	        context.startActivity( myIntent );
		        	} break;
		    	}
		    }
    };

    /**
     * Writes nothing into outState and does not call super, so the list's expanded or collapsed
     * state is not put into the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

	// Child clicked
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,int childPosition,long id) {

            	// The adapter's positions index straight into childrenURL, so this depends on the
            	// arrays and the adapter data having the same shape.
            	String url = childrenURL[groupPosition][childPosition];
                Intent intent;
                // Two marker strings route to the map screen in "map" or "nearby" mode, the same
                // way button3 and button4 do. Every other value is treated as a page file for the
                // viewer.
                if(url.equals("[[[map]]]")){
                	if(myApplication.isLargeScreen(getApplicationContext()))
                		intent = new Intent(this, MapScreen.class);
                	else
                		intent = new Intent(this, MapScreenPortrait.class);
                    intent.putExtra("type", "map");
	    			((myApplication)getApplication()).setId("");
                    startActivity(intent);
                	} else if(url.equals("[[[nearby]]]")){
                		if(myApplication.isLargeScreen(getApplicationContext()))
                			intent = new Intent(this, MapScreen.class);
                		else
                			intent = new Intent(this, MapScreenPortrait.class);
                		intent.putExtra("type", "nearby");
                		((myApplication)getApplication()).setId("nearby");
                        startActivity(intent);
               } else {
                if(myApplication.isLargeScreen(getApplicationContext()))
                	intent = new Intent(this, TravelApp.class);
                else
                	intent = new Intent(this, TravelAppPortrait.class);

    			// Splits a fragment off the file name: "page.htm#sec" opens "page.htm" with anchor
    			// "sec". The anchor goes both into the intent and into the application through
    			// setAnchor.
    			if(url.contains("#")){
    				String[] arUrl = url.split("#");
    				url = arUrl[0];
    				String anchor = arUrl[1];
    				intent.putExtra("anchor", anchor);
    				((myApplication)getApplication()).setAnchor(anchor);
    			}
                intent.putExtra("url", url);
                // Uses startActivityForResult with request code 0 rather than startActivity; the
                // empty onActivityResult means no result is acted on.
                startActivityForResult(intent, RESULT_QUIT);
            }

		// Returning true tells the list the click was handled for every child, including the
		// marker cases.
		return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

	/**
	 * Calls super, then requests portrait orientation every time this callback runs, whatever the
	 * new configuration is.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
       super.onConfigurationChanged(newConfig);

    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // Groups GUI assignment
    private List<HashMap<String, String>> createGroupList() {

            // Builds one map per group, keyed "groupname", which matches the adapter's group
            // from-key. The list order follows groups, so position i holds groups[i].
            ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
            for( int i = 0 ; i < groups.length; ++i ) {
                    HashMap<String, String>         m = new HashMap<String, String>();
                    m.put( "groupname", groups[i] );
                    result.add( m );
            }

            return result;
    }

    // Children GUI assignment
    private List<ArrayList<HashMap<String, String>>> createChildList() {
            // The outer index is the group and the inner index is the child, keyed "childname" to
            // match the adapter's child from-key. For example, result.get(2) holds the two maps
            // "Get In" and "Get Around".
            ArrayList<ArrayList<HashMap<String, String>>> result = new ArrayList<ArrayList<HashMap<String, String>>>();
            for( int i = 0 ; i < children.length ; ++i ) {
                    // Second-level lists
                    ArrayList<HashMap<String, String>> secList = new ArrayList<HashMap<String, String>>();
                    for( int n = 0 ; n < children[i].length ; ++n ) {
                            HashMap<String, String> child = new HashMap<String, String>();
                            child.put( "childname", children[i][n] );
                            secList.add( child );
                    }

                    result.add( secList );
            }

            return result;
    }

    /**
     * Sets only a header title and adds no items.
     */
    public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
    	menu.setHeaderTitle(getString(R.string.toc_app_menu));
    }


    /**
     * Decodes the packed list position into a group index, or a group and a child index, and shows
     * them in a short toast. For the first child of the first group, the toast reads "<row text>:
     * Child 0 clicked in group 0".
     */
    public boolean onContextItemSelected(MenuItem item) {
        ExpandableListView.ExpandableListContextMenuInfo info =
            (ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();

        // Assumes the long-pressed row view is itself a TextView; the cast throws
        // ClassCastException otherwise.
        String title = ((TextView) info.targetView).getText().toString();

        int groupPos, childPos;

        int type = ExpandableListView.getPackedPositionType(info.packedPosition);
        if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
                childPos = ExpandableListView.getPackedPositionChild(info.packedPosition);
                Toast.makeText(this, title + ": Child " + childPos + " clicked in group " + groupPos,
                                Toast.LENGTH_SHORT).show();
                return true;
        } else if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
                Toast.makeText(this, title + ": Group " + groupPos + " clicked", Toast.LENGTH_SHORT).show();
            return true;
         }

        // Any position type other than group or child is reported as not handled.
        return false;
    }



	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Returning true makes the inflated menu visible.
		inflater.inflate(R.menu.menu, menu);
		return true;
    }

    @Override
     public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = true;
    	// "About" and "How to use" open the viewer with fixed page names, which are the same files
    	// as the Appendix entries in childrenURL.
    	if (item.getItemId() == R.id.about) {
        	Intent intent;
        	if(myApplication.isLargeScreen(getApplicationContext()))
        		intent = new Intent(this, TravelApp.class);
        	else
        		intent = new Intent(this, TravelAppPortrait.class);
	   		intent.putExtra("url", "iiAboutApp.htm");
        	startActivityForResult(intent, RESULT_QUIT);
    	} else if (item.getItemId() == R.id.exit) {
    		((myApplication)getApplication()).killApp();
            res = super.onOptionsItemSelected(item);
    	} else if (item.getItemId() == R.id.howto) {
        	Intent intent;
        	if(myApplication.isLargeScreen(getApplicationContext()))
        		intent = new Intent(this, TravelApp.class);
        	else
        		intent = new Intent(this, TravelAppPortrait.class);
	   		intent.putExtra("url", "iiTravelInstructionsApps.htm");
        	startActivityForResult(intent, RESULT_QUIT);
    	} else {
            res = super.onOptionsItemSelected(item);
        }
    	return res;
    }

    /**
     * BIND_AUTO_CREATE asks the system to create LocationService if it isn't running. mIsBound is
     * set whether or not bindService succeeds.
     */
    void doBindService() {
    	Log.d(null, "dobindservice()");
        // Establish a connection with the service.
        bindService(new Intent(Listest.this, LocationService.class), mConnection, Context.BIND_AUTO_CREATE);
        mIsBound = true;
    }

    void doUnbindService() {
        if (mIsBound) {
            // Detach our existing connection.
            unbindService(mConnection);
            mIsBound = false;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean res;
    	// The search key opens the A–Z index page in the viewer with "findOnPage" set to true, and
    	// the key is consumed.
    	if (keyCode == KeyEvent.KEYCODE_SEARCH) {
        	Intent intent;
        	if(myApplication.isLargeScreen(getApplicationContext()))
				intent = new Intent(this, TravelApp.class);
			else
				intent = new Intent(this, TravelAppPortrait.class);

	   		intent.putExtra("findOnPage", true);
	   		intent.putExtra("url", ((myApplication)getApplication()).getIndexAZFile());
        	startActivityForResult(intent, RESULT_QUIT);

        	res = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Go to the home screen instead of closing
                Intent setIntent = new Intent(Intent.ACTION_MAIN);
                // Starting the home screen as a new task sends the user to the launcher; the key is
                // consumed so the default back handling doesn't close this screen.
                setIntent.addCategory(Intent.CATEGORY_HOME);
                setIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(setIntent);
                res = true;
        } else {
        	// Any other key goes to the default handling, and its result is returned unchanged.
        	res = super.onKeyDown(keyCode, event);
        }

        return res;

    }

    @Override
    protected void onStart() {
        // Marks the application as in the foreground; onResume sets it again and onPause clears
        // it.
        super.onStart();
        ((myApplication)getApplication()).setIsInForeground(true);
    }

  @Override
  protected void onResume() {
        super.onResume();

        // Adds this screen to instances only when the list is empty, or its last entry is non-null
        // and belongs to a different component. Resuming the same screen again therefore adds no
        // repeat at the end, and a null last entry blocks the add. allInstances, by contrast, gets
        // this activity on every resume.
        if(myApplication.instances.size() == 0 || (myApplication.instances.get(myApplication.instances.size()-1) != null && !myApplication.instances.get(myApplication.instances.size()-1).getComponentName().equals(this.getComponentName()))){
        	myApplication.instances.add(this);
        }
        myApplication.allInstances.add(this);

        ((myApplication)getApplication()).setSomeVariable("");
        ((myApplication)getApplication()).setIsInForeground(true);

        // When the launching intent has extras, the "killservice" and "exit" booleans come from
        // it, each defaulting to false. Only when there are no extras at all is the static
        // DownloadService.killService read instead.
        boolean killservice = false;
        boolean killapp = false;
        Bundle extras = getIntent().getExtras();
        if(extras != null){
        	killservice = extras.getBoolean("killservice", false);
        	killapp = extras.getBoolean("exit", false);
        } else
        	killservice = DownloadService.killService;

        // killApp ends the process through System.exit, so the service-stop and tracking steps
        // below run only when no exit was requested.
        if(killapp){
        	killApp();
        }

        if(killservice){
	    	stopService(new Intent(this, DownloadService.class));
        }

        // The tracker may be null, and a page view for "/TOC" is recorded only when the
        // application supplies one.
        tracker = ((myApplication)getApplication()).getTracker();
    	if(tracker != null){
    		tracker.trackPageView("/TOC");
    	}

  }

  /**
   * Calls DownloadService.killNotif, stops DownloadService, then ends the whole process with
   * status 0 and so never returns to the caller.
   */
  private void killApp() {
	  DownloadService.killNotif();
	  stopService(new Intent(this, DownloadService.class));
	  System.runFinalizersOnExit(true);
	  System.exit(0);
  }

  /**
   * Clears the application's foreground flag on every pause; when the activity is finishing it
   * also logs that fact.
   */
  @Override
  protected void onPause() {
        super.onPause();
        ((myApplication)getApplication()).setIsInForeground(false);

         if (isFinishing()) {
        	 Log.d("Listest onPause", "isFinishing");
        }
  }

  @Override
  protected void onStop() {
        super.onStop();
  }

  @Override
  protected void onDestroy() {
        super.onDestroy();
  }
}
