// dictionary info
class DicFile {
	String name;
	String path;
	/**
	 * Counts Frame1 reads from eitan.ini and writes back on exit.
	 */
	int num_sort;
	int num_nonsort;
	DicFile(){
	}
	DicFile(String s0,String s1,int i0,int i1){
		name=s0;
		path=s1;
		num_sort=i0;
		num_nonsort=i1;
	}
}
