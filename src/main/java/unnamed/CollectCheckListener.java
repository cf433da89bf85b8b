/*
 * Tracks which collection rows are checked: each checkbox change adds or removes its row position
 * in the owning CollectionAdapter's selectedPositions. That list later drives deleteSelected.
 */
package unnamed;

import android.widget.CompoundButton;

class CollectCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final CollectionAdapter owner;
    private final int position;

    CollectCheckListener( CollectionAdapter adapter, int value ) {
        owner = adapter;
        position = value;
    }

    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {

        if ( isChecked ) {
            // The contains check keeps each position in the list at most once, however often the
            // box is checked.
            if ( !owner.selectedPositions.contains( position ) ) {
                owner.selectedPositions.add( position );
            }

        }
        else {
            for ( int i = 0; i < owner.selectedPositions.size(); i++ ) {
                // Boxed positions are cast back to Integer and unboxed, so == compares numeric
                // values. Because adding never creates duplicates, at most one entry matches.
                if ( (Integer)owner.selectedPositions.get( i ) == position ) {
                    owner.selectedPositions.remove( i );
                }
            }
        }
    }

}
